/*
 * Checks that ActivityMetaDataUtils reads typed meta-data values from the manifest entry of the
 * calling activity and of a named receiver. Robolectric's package manager shadow stands in for the
 * manifest: the test puts bundles on ActivityInfo records and registers them, then reads them back
 * through the utility. Missing keys and undeclared components must give null.
 */
package com.project.ypfkidses.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.project.ypfkidses.youtube.OpenYouTubeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityMetaDataUtilsTest {

	@Test
	public void readsAnActivitysAndAReceiversMetaData() throws Exception {
		final Activity activity = Robolectric.buildActivity(OpenYouTubeActivity.class).create().get();
		final PackageManager packageManager = activity.getPackageManager();
		// Reads the activity's existing record so that its package and name match what the utility
		// looks up; only its metaData is replaced.
		final ActivityInfo activityInfo = packageManager.getActivityInfo(activity.getComponentName(), 0);
		activityInfo.metaData = new Bundle();
		activityInfo.metaData.putString("channel", "ExampleChannel");
		activityInfo.metaData.putInt("columns", 3);
		shadowOf(packageManager).addOrUpdateActivity(activityInfo);

		assertEquals("ExampleChannel", ActivityMetaDataUtils.getString(activity, "channel"));
		assertEquals(Integer.valueOf(3), ActivityMetaDataUtils.getInt(activity, "columns"));
		assertNull(ActivityMetaDataUtils.getString(activity, "missing"));

		// No such class needs to exist, because the package manager knows this receiver only
		// through the record registered below.
		final ComponentName receiver = new ComponentName(activity, "com.project.ypfkidses.PushReceiver");
		final ActivityInfo receiverInfo = new ActivityInfo();
		receiverInfo.packageName = receiver.getPackageName();
		receiverInfo.name = receiver.getClassName();
		receiverInfo.metaData = new Bundle();
		receiverInfo.metaData.putString("sender", "push");
		receiverInfo.metaData.putBoolean("enabled", true);
		shadowOf(packageManager).addOrUpdateReceiver(receiverInfo);

		assertEquals("push", ActivityMetaDataUtils.getString(activity, receiver, "sender"));
		assertEquals(Boolean.TRUE, ActivityMetaDataUtils.getBoolean(activity, receiver, "enabled"));
		// A missing boolean key gives null rather than false.
		assertNull(ActivityMetaDataUtils.getBoolean(activity, receiver, "missing"));
		// A component the package manager does not know gives null rather than an exception.
		assertNull(ActivityMetaDataUtils.getString(activity,
				new ComponentName(activity, "com.project.ypfkidses.Undeclared"), "sender"));
	}
}
