/*
 * Robolectric tests of how the app starts and switches tabs. They check the application class, an
 * empty favourites table, Home as the first screen, and each tab's fragment type under its NAME
 * tag. They also check that the analytics page view logged last carries that same NAME. The second
 * test checks the playlists that Home lists.
 */
package com.project.ypfkidses;

import static com.project.ypfkidses.TestApp.home;
import static com.project.ypfkidses.TestApp.loaded;
import static com.project.ypfkidses.TestApp.row;
import static com.project.ypfkidses.TestApp.shown;
import static com.project.ypfkidses.TestApp.start;
import static com.project.ypfkidses.TestApp.tab;
import static com.project.ypfkidses.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.AdapterView;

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

import java.util.List;

/** The app's start: Home with the stand-in's playlists, and the tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startsOnHomeAndEachTabShowsItsFragment() throws Exception {
		final MainActivity activity = start();
		// The tests cast to YpfkidsApplication to reach the database, so the runner must create
		// that class.
		assertTrue(RuntimeEnvironment.getApplication() instanceof YpfkidsApplication);
		// A fresh start has no favourites.
		assertTrue(((YpfkidsApplication) activity.getApplication()).getDbAdapter().getFavorites().isEmpty());
		assertShown(activity, PlaylistFragment.NAME, PlaylistFragment.class);

		tab(activity, R.id.tabButtonSearch);
		assertShown(activity, SearchFragment.NAME, SearchFragment.class);
		tab(activity, R.id.tabButtonFavorites);
		assertShown(activity, FavoriteFragment.NAME, FavoriteFragment.class);
		tab(activity, R.id.tabButtonSettings);
		assertShown(activity, SettingsFragment.NAME, SettingsFragment.class);
		tab(activity, R.id.tabButtonHome);
		home(activity);
		assertShown(activity, PlaylistFragment.NAME, PlaylistFragment.class);
	}

	@Test
	public void homeListsOnlyTheKidsPlaylists() throws Exception {
		final AdapterView<?> grid = loaded(shown(start()).getView(), R.id.grid);
		// Exactly two playlists, in this order.
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("Cuentos infantiles", text(row(grid, 0), R.id.playlistGridItemTitle));
		assertEquals("Canciones para cantar", text(row(grid, 1), R.id.playlistGridItemTitle));
	}

	private static void assertShown(final MainActivity activity, final String name,
			final Class<? extends Fragment> type) throws Exception {
		final Fragment fragment = shown(activity);
		assertTrue(type.isInstance(fragment));
		// The tag is the NAME because show passes the name as the tag.
		assertEquals(name, fragment.getTag());
		// The tracker logs under the tag GoogleAnalyticsTracker with a "Page view: " prefix, and
		// the latest entry must belong to this tab.
		assertEquals("Page view: " + name, lastPageView());
	}

	private static String lastPageView() {
		final List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("GoogleAnalyticsTracker");
		// The latest entry; with no entries under the tag this throws IndexOutOfBoundsException.
		return logs.get(logs.size() - 1).msg;
	}
}
