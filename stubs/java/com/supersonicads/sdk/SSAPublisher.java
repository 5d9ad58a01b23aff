/*
 * Stand-in for SuperSonic's ad publisher (SuperSonic's SDK and its ad server are not to be had
 * here). It does no network: init succeeds at once and reports an ad available, and showing it
 * is logged and reported as shown.
 */
package com.supersonicads.sdk;

import android.util.Log;

import com.supersonicads.sdk.listeners.OnInterstitialListener;

import java.util.Map;

public class SSAPublisher {

	private static final String TAG = "SSAPublisher";

	private OnInterstitialListener listener;

	public void initInterstitial(final String applicationKey, final String userId,
			final Map<String, String> extraParameters, final OnInterstitialListener listener) {
		this.listener = listener;
		listener.onInterstitialInitSuccess();
		listener.onInterstitialAvailability(true);
	}

	public void showInterstitial() {
		Log.i(TAG, "Interstitial shown");
		listener.onInterstitialShowSuccess();
	}
}
