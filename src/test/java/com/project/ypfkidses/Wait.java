package com.project.ypfkidses;

import static org.junit.Assert.fail;

import android.os.Looper;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app works on background threads (AsyncTask, DownloadTask) and posts back to the main
 * looper: this runs the main looper until a condition holds.
 */
public final class Wait {

	private Wait() {
	}

	public static void until(final Callable<Boolean> condition) throws Exception {
		final long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("Condition not met in time");
	}
}
