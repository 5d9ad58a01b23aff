/*
 * Stand-in for Google Analytics' tracker (not served by any registry here, and its service is
 * not to be had): it logs each page view instead of sending it.
 */
package com.google.android.apps.analytics;

import android.util.Log;

public class GoogleAnalyticsTracker {

	private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();

	public static GoogleAnalyticsTracker getInstance() {
		return INSTANCE;
	}

	public void trackPageView(final String page) {
		Log.i("GoogleAnalyticsTracker", "Page view: " + page);
	}
}
