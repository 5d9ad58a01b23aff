package com.project.ypfkidses;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.project.ypfkidses.activities.MainActivity;
import com.project.ypfkidses.fragments.VideoListFragment;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

/**
 * Drives the app as a person would. The app works on background threads (AsyncTask,
 * DownloadTask) that post back to the main looper, so waiting runs that looper.
 */
public final class TestApp {

	private TestApp() {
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

	public static Fragment shown(final MainActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.frameContent);
	}

	/** Waits until the list (or grid) holds items, then returns it. */
	public static AdapterView<?> loaded(final View root, final int listId) throws Exception {
		final AdapterView<?> list = (AdapterView<?>) root.findViewById(listId);
		until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		return list;
	}

	public static View row(final AdapterView<?> list, final int position) {
		return list.getAdapter().getView(position, null, list);
	}

	public static String text(final View row, final int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	public static void click(final AdapterView<?> list, final int position) {
		list.performItemClick(row(list, position), position, position);
	}

	/**
	 * Starts the app and waits for Home's playlists: a tab left while its list still loads
	 * would get that list after it is gone.
	 */
	public static MainActivity start() throws Exception {
		return home(Robolectric.buildActivity(MainActivity.class).setup().get());
	}

	public static MainActivity home(final MainActivity activity) throws Exception {
		until(() -> shown(activity) != null);
		loaded(shown(activity).getView(), R.id.grid);
		return activity;
	}

	/** Taps a tab and waits until its fragment has shown its list, if it loads one. */
	public static View tab(final MainActivity activity, final int buttonId) throws Exception {
		final Fragment before = shown(activity);
		activity.findViewById(buttonId).performClick();
		until(() -> shown(activity) != before && shown(activity).getView() != null);
		final View wait = shown(activity).getView().findViewById(R.id.pleaseWaitView);
		until(() -> wait == null || wait.getVisibility() == View.GONE);
		return shown(activity).getView();
	}

	/** Taps the first playlist on Home and waits for its videos. */
	public static AdapterView<?> openFirstPlaylist(final MainActivity activity, final int listId)
			throws Exception {
		click(loaded(shown(activity).getView(), R.id.grid), 0);
		until(() -> shown(activity) instanceof VideoListFragment);
		return loaded(shown(activity).getView(), listId);
	}
}
