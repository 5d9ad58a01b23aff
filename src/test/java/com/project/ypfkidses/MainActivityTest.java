package com.project.ypfkidses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.project.ypfkidses.activities.MainActivity;
import com.project.ypfkidses.fragments.FavoriteFragment;
import com.project.ypfkidses.fragments.PlaylistFragment;
import com.project.ypfkidses.fragments.SearchFragment;
import com.project.ypfkidses.fragments.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startsOnHomeAndEachTabShowsItsFragment() throws Exception {
		final MainActivity activity = TestApp.start();
		assertTrue(RuntimeEnvironment.getApplication() instanceof YpfkidsApplication);
		assertTrue(((YpfkidsApplication) activity.getApplication()).getDbAdapter().getFavorites().isEmpty());
		assertShown(activity, PlaylistFragment.NAME, PlaylistFragment.class);

		TestApp.tab(activity, R.id.tabButtonSearch);
		assertShown(activity, SearchFragment.NAME, SearchFragment.class);
		TestApp.tab(activity, R.id.tabButtonFavorites);
		assertShown(activity, FavoriteFragment.NAME, FavoriteFragment.class);
		TestApp.tab(activity, R.id.tabButtonSettings);
		assertShown(activity, SettingsFragment.NAME, SettingsFragment.class);
		TestApp.tab(activity, R.id.tabButtonHome);
		assertShown(activity, PlaylistFragment.NAME, PlaylistFragment.class);
	}

	private static void assertShown(final MainActivity activity, final String name,
			final Class<? extends Fragment> type) throws Exception {
		final Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.frameContent);
		assertTrue(type.isInstance(fragment));
		assertEquals(name, fragment.getTag());
		assertEquals("Page view: " + name, lastPageView());
	}

	private static String lastPageView() {
		final java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("GoogleAnalyticsTracker");
		return logs.get(logs.size() - 1).msg;
	}
}
