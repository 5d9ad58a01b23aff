/*
 * Static shortcuts that fix the type parameter of ActivityMetaData and forward to it: String and
 * Integer values from an activity, String and Boolean values from a receiver. Each call returns
 * null when the key is absent or the component is unknown.
 */
package com.project.ypfkidses.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;

/**
 * Utility class to access the Android MetaData easely
 */
public final class ActivityMetaDataUtils {

	/**
	 * MetaDataUtils shall not be instantiated.
	 */
	private ActivityMetaDataUtils() {
		// Prevents from initialization
	}

	public static String getString( final Activity activity, final String fieldName ) {
		final ActivityMetaData<String> amd = new ActivityMetaData<String>();
		return amd.getMetaData(activity, fieldName);
	}

	/**
	 * Returns null rather than 0 when nothing is found, so unboxing the result to int without a
	 * check throws NullPointerException.
	 */
	public static Integer getInt( final Activity activity, final String fieldName ) {
		final ActivityMetaData<Integer> amd = new ActivityMetaData<Integer>();
		return amd.getMetaData(activity, fieldName);
	}

    public static String getString( final Context context, final ComponentName elemName, final String fieldName ) {
        final ActivityMetaData<String> amd = new ActivityMetaData<String>();
        return amd.getMetaData(context, elemName, fieldName);
    }

    public static Boolean getBoolean( final Context context, final ComponentName elemName, final String fieldName ) {
        final ActivityMetaData<Boolean> amd = new ActivityMetaData<Boolean>();
        return amd.getMetaData(context, elemName, fieldName);
    }
}
