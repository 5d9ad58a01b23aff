/*
 * Reads one named meta-data value from a component's manifest entry through PackageManager, either
 * for a running activity or for a receiver named by ComponentName. Both methods request
 * GET_META_DATA, take the key from the Bundle and cast it to T, and log when the value is absent
 * or the component is unknown; in each of these cases the result is null.
 */
package com.project.ypfkidses.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import roboguice.util.Ln;

/**
 * Read the MetaData associated with an activity
 */
public class ActivityMetaData<T> {

	/**
	 * The cast to T is unchecked, so a value of another type is not caught here; it fails only
	 * where the caller uses it as T.
	 */
	@SuppressWarnings("unchecked")
	public T getMetaData( final Activity activity, final String fieldName ) {
		T metaData = null;

		try {
			final ActivityInfo info = activity.getPackageManager().getActivityInfo(
					activity.getComponentName(), PackageManager.GET_META_DATA );

			final Bundle bundle = info.metaData;
			// The bundle is null when the component declares no meta-data at all
			metaData = bundle != null ? (T) bundle.get(fieldName) : null;
			if ( metaData == null ) {
				Ln.w("Maybe you forgot to add <meta-data android:name=\"%s\" android:resource=\"resource\" " +
						"or android:value=\"value\"/> in your Android.manifest");
			}
		} catch ( final PackageManager.NameNotFoundException e ) {
			Ln.e(e);
		}

		return metaData;
	}

    @SuppressWarnings("unchecked")
    public T getMetaData( final Context context, final ComponentName elemName, final String fieldName ) {
        T metaData = null;

        try {
            // getReceiverInfo is used, so elemName must name a receiver declared in the manifest;
            // an unknown name ends in the catch below and returns null.
            final ActivityInfo info = context.getPackageManager().getReceiverInfo(
                    elemName, PackageManager.GET_META_DATA );

            final Bundle bundle = info.metaData;
            // The bundle is null when the component declares no meta-data at all
            metaData = bundle != null ? (T) bundle.get(fieldName) : null;
            if ( metaData == null ) {
                Ln.w("Maybe you forgot to add <meta-data android:name=\"%s\" android:resource=\"resource\" " +
                        "or android:value=\"value\"/> in your Android.manifest");
            }
        } catch ( final PackageManager.NameNotFoundException e ) {
            Ln.e(e);
        }

        return metaData;
    }
}
