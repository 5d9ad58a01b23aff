package com.project.ypfkidses.utils;

import android.content.Context;
import android.content.res.Configuration;

public final class Utils {

	private Utils() {
	}

	/**
	 * A large or extra large screen counts as a tablet.
	 */
	public static boolean isTabletDevice(final Context context) {
		final int size = context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
