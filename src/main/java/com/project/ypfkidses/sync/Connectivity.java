/*
 * Static helper that asks the system ConnectivityManager whether a network can be used right now.
 * It cannot be instantiated.
 */
package com.project.ypfkidses.sync;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class Connectivity {

	private Connectivity() {
	}

	/**
	 * True when the active network is connected.
	 */
	public static boolean isConnected(final Context context) {
		final ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null when no network is active, and that counts as not connected.
		final NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
