/*
 * Stand-in for SuperSonic's publisher factory (SuperSonic's SDK is not served by any registry
 * here): one publisher per process.
 */
package com.supersonicads.sdk;

import android.content.Context;

public final class SSAFactory {

	private static SSAPublisher publisher;

	private SSAFactory() {
	}

	public static synchronized SSAPublisher getPublisherInstance(final Context context) {
		if (publisher == null) {
			publisher = new SSAPublisher();
		}
		return publisher;
	}
}
