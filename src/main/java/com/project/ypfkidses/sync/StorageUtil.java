package com.project.ypfkidses.sync;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class StorageUtil {

	private StorageUtil() {
	}

	/**
	 * The external cache folder while external storage is mounted, otherwise the internal one.
	 */
	public static String getBestCachePath(final Context context) {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			final File external = context.getExternalCacheDir();
			if (external != null) {
				return external.getAbsolutePath();
			}
		}
		return context.getCacheDir().getAbsolutePath();
	}
}
