/*
 * Robolectric tests of a playlist's video list, of search, and of Home without a network. They
 * check the row formats for play time and uploads, that the list and its title survive recreation,
 * the grid with view counts on an xlarge screen, search with extra spaces and with no match, and
 * that the offline dialog's button ends the activity.
 */
package com.project.ypfkidses;

import static com.project.ypfkidses.TestApp.loaded;
import static com.project.ypfkidses.TestApp.openFirstPlaylist;
import static com.project.ypfkidses.TestApp.row;
import static com.project.ypfkidses.TestApp.home;
import static com.project.ypfkidses.TestApp.shown;
import static com.project.ypfkidses.TestApp.start;
import static com.project.ypfkidses.TestApp.tab;
import static com.project.ypfkidses.TestApp.text;
import static com.project.ypfkidses.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;

import com.project.ypfkidses.activities.MainActivity;
import com.project.ypfkidses.fragments.VideoListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** A playlist's videos and search, read from the feed stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedsTest {

	@Test
	public void aPlaylistShowsItsVideosAndKeepsThemWhenRecreated() throws Exception {
		// The controller is kept so that the same activity can be recreated below.
		final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		home(controller.get());
		AdapterView<?> list = openFirstPlaylist(controller.get(), R.id.listView);
		assertEquals(3, list.getAdapter().getCount());
		// The playlist's title is shown above its videos.
		assertEquals("Cuentos infantiles", text(shown(controller.get()).getView(), R.id.playListTitle));
		final View first = row(list, 0);
		assertEquals("La tortuga y la liebre", text(first, R.id.title));
		assertEquals("02:05", text(first, R.id.txt_play_time));
		assertEquals("4200|14-03-2013", text(first, R.id.txt_play_upload));
		// A time of an hour or more adds the hours in front, with no leading zero.
		assertEquals("1:02:05", text(row(list, 1), R.id.txt_play_time));

		// Recreation passes a saved state to onCreate, so MainActivity does not put Home back and
		// the restored fragment stays.
		controller.recreate();
		until(() -> shown(controller.get()) instanceof VideoListFragment);
		list = loaded(shown(controller.get()).getView(), R.id.listView);
		// The title still shows, although the new MainActivity's playListTitle field starts out
		// null.
		assertEquals("Cuentos infantiles", text(shown(controller.get()).getView(), R.id.playListTitle));
		assertEquals(3, list.getAdapter().getCount());
	}

	@Test
	@Config(qualifiers = "xlarge")
	public void aTabletShowsTheVideosInAGridWithTheirViews() throws Exception {
		final AdapterView<?> grid = openFirstPlaylist(start(), R.id.grid);
		assertEquals(View.VISIBLE, grid.getVisibility());
		// In the grid, the view count has its own field with the word "visitas"; on a phone it
		// shares a field with the upload day.
		assertEquals("4200 visitas", text(row(grid, 0), R.id.txt_play_view));
	}

	@Test
	public void searchListsTheVideosWhoseTitleHoldsTheWords() throws Exception {
		final MainActivity activity = start();
		tab(activity, R.id.tabButtonSearch);
		final EditText edit = (EditText) activity.findViewById(R.id.searchFragmentEdit);
		// The spaces around the words and the lowercase "la" still match the title, so the query
		// is trimmed and compared without regard to case.
		edit.setText("  la tortuga ");
		// Search runs on the keyboard's search action, not while typing.
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		final AdapterView<?> list = loaded(shown(activity).getView(), R.id.listView);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("La tortuga y la liebre", text(row(list, 0), R.id.title));

		edit.setText("dragones");
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// A second search on the same list replaces its rows with none.
		until(() -> list.getAdapter().getCount() == 0);
	}

	@Test
	public void offlineHomeShowsTheNoConnectionDialogWhoseButtonFinishes() {
		final ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, Connectivity.isConnected answers false.
		shadowOf(manager).setActiveNetworkInfo(null);
		final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Sin conexión", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		// Running the main looper carries out the work posted by the click.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
