/*
 * Robolectric tests of favourites. They cover starring a video in a playlist, listing and
 * unstarring it in the Favourites tab, a star tapped before its stored state is known, the three
 * sort buttons, when a reload reaches the shown list, and stored numbers that are not numbers. The
 * tests run the real MainActivity through the TestApp helpers, and they seed or read the
 * application's DBAdapter directly. They expect to start with no favourites, the same start that
 * MainActivityTest checks.
 */
package com.project.ypfkidses;

import static com.project.ypfkidses.TestApp.loaded;
import static com.project.ypfkidses.TestApp.openFirstPlaylist;
import static com.project.ypfkidses.TestApp.row;
import static com.project.ypfkidses.TestApp.shown;
import static com.project.ypfkidses.TestApp.start;
import static com.project.ypfkidses.TestApp.tab;
import static com.project.ypfkidses.TestApp.text;
import static com.project.ypfkidses.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;

import com.project.ypfkidses.activities.MainActivity;
import com.project.ypfkidses.adapters.VideoAdapter;
import com.project.ypfkidses.beans.Video;
import com.project.ypfkidses.db.DBAdapter;
import com.project.ypfkidses.fragments.FavoriteFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Favourites kept in the database, and the three sort orders. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

	@Test
	public void aStarredVideoIsListedInFavouritesUntilDeleted() throws Exception {
		final MainActivity activity = start();
		final View star = row(openFirstPlaylist(activity, R.id.listView), 0).findViewById(R.id.favouriteBtn);
		// A tag on the star marks that its stored state has been read; before that, a click takes
		// the path tested in the next test.
		until(() -> star.getTag() != null);
		// The drawable id of the background tells starred from not starred.
		assertEquals(R.drawable.favorite_not_select, shadowOf(star.getBackground()).getCreatedFromResId());
		star.performClick();
		assertEquals("Añadido a favoritos", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.favorite_selected, shadowOf(star.getBackground()).getCreatedFromResId());

		// tab returns the view of the Favourites tab, which is used below to find its list and its
		// empty view.
		final View favourites = tab(activity, R.id.tabButtonFavorites);
		final AdapterView<?> list = loaded(favourites, R.id.listView);
		final View first = row(list, 0);
		// Exactly one row: only the video starred above.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("La tortuga y la liebre", text(first, R.id.title));
		assertEquals("02:05", text(first, R.id.txt_play_time));
		// The row shows the same fields as in the playlist list: play time, then the view count
		// and the upload day joined by a bar.
		assertEquals("4200|14-03-2013", text(first, R.id.txt_play_upload));

		first.findViewById(R.id.favouriteBtn).performClick();
		// When the last favourite is removed, the empty view shows and the list is hidden.
		until(() -> favourites.findViewById(R.id.noEntries).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, list.getVisibility());
		// The row is also gone from the database, not only from the adapter.
		assertEquals(0, database().getFavorites().size());
	}

	@Test
	public void aStarTappedBeforeItsStateIsReadFollowsTheDatabase() throws Exception {
		// The video has no id or image; only its title, upload day, view count and url are set.
		final Video video = video("Zorro", "2013-01-01", 5, "https://www.youtube.com/v/zorro");
		database().insertFavorites(video);
		// The adapter is built directly over the one stored video, outside any fragment.
		final VideoAdapter adapter = new VideoAdapter(start(), R.id.title, List.of(video), database(), null, false, false);
		// The background check's answer waits on the main looper, so the star has no state yet.
		adapter.getView(0, null, null).findViewById(R.id.favouriteBtn).performClick();
		// With no state read yet, the database decides: the video is stored, so the click removes
		// it.
		assertEquals("Eliminado de favoritos", ShadowToast.getTextOfLatestToast());
		assertEquals(0, database().getFavorites().size());
	}

	@Test
	public void theSortButtonsOrderTheList() throws Exception {
		final MainActivity activity = start();
		final AdapterView<?> list = openFirstPlaylist(activity, R.id.listView);
		activity.findViewById(R.id.a_z_Sorting).performClick();
		assertTitles(list, "Caperucita Roja", "La tortuga y la liebre", "Los tres cerditos");
		activity.findViewById(R.id.newSorting).performClick();
		// For these three videos, newSorting gives the same order as A–Z.
		assertTitles(list, "Caperucita Roja", "La tortuga y la liebre", "Los tres cerditos");
		activity.findViewById(R.id.viewSorting).performClick();
		// Most views first: the top row shows 15300 views, against 4200 for the next one.
		assertTitles(list, "Los tres cerditos", "La tortuga y la liebre", "Caperucita Roja");
		assertEquals("15300|20-11-2012", text(row(list, 0), R.id.txt_play_upload));
	}

	@Test
	public void aListLoadedWhileASortIsCheckedComesSorted() throws Exception {
		final DBAdapter db = database();
		// Stored before start so that the first load of the tab reads both rows.
		db.insertFavorites(video("Zorro", "2013-01-01", 5, "https://www.youtube.com/v/zorro"));
		db.insertFavorites(video("Abeja", "2012-01-01", 9, "https://www.youtube.com/v/abeja"));
		final MainActivity activity = start();
		final View view = tab(activity, R.id.tabButtonFavorites);
		final AdapterView<?> list = loaded(view, R.id.listView);
		// With no sort checked, Zorro, which was inserted first, is listed first.
		assertTitles(list, "Zorro", "Abeja");
		((RadioButton) view.findViewById(R.id.a_z_Sorting)).setChecked(true);
		((FavoriteFragment) shown(activity)).refresh();
		// After refresh with A–Z checked, Abeja is first, so a load applies the checked sort
		// without a click on the button.
		until(() -> text(row(list, 0), R.id.title).equals("Abeja"));
	}

	@Test
	public void aReloadLeavesTheShownListAsItIsUntilItIsShown() throws Exception {
		final DBAdapter db = database();
		db.insertFavorites(video("Zorro", "2013-01-01", 5, "https://www.youtube.com/v/zorro"));
		db.insertFavorites(video("Abeja", "2012-01-01", 9, "https://www.youtube.com/v/abeja"));
		final AdapterView<?> list = loaded(tab(start(), R.id.tabButtonFavorites), R.id.listView);
		// Unstarring Zorro starts a reload of the list.
		row(list, 0).findViewById(R.id.favouriteBtn).performClick();
		// The reload's background work ends while the main looper stands still.
		Thread.sleep(500);
		// The background part has finished by now, but the adapter still holds both rows, because
		// the result is applied on the main looper and sleeping does not run it.
		assertEquals(2, list.getAdapter().getCount());
		until(() -> list.getAdapter().getCount() == 1);
		// The remaining row is the favourite that was not unstarred.
		assertEquals("Abeja", text(row(list, 0), R.id.title));
	}

	@Test
	public void aStoredTimeOrViewCountThatIsNotANumberReadsAsZero() {
		// The row is written straight into the favourite table, bypassing DBAdapter, with text
		// where a time and a view count are expected.
		final ContentValues row = new ContentValues();
		row.put("play_title", "Sin datos");
		row.put("play_time", "dos minutos");
		row.put("view_count", "");
		// Only rows in the database that DBAdapter reads can show up in getFavorites below. Mode 0
		// opens the file as private.
		final SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("myABC.db", 0, null);
		db.insert("favourite", null, row);
		final Video video = database().getFavorites().get(0);
		assertEquals("Sin datos", video.getTitle());
		// Both the words and the empty string read as 0, and reading the row throws nothing.
		assertEquals(0, video.getTime());
		assertEquals(0, video.getViewCount());
	}

	private static DBAdapter database() {
		return ((YpfkidsApplication) RuntimeEnvironment.getApplication()).getDbAdapter();
	}

	/**
	 * Only title, upload day, views and url are set; id and image stay null and time stays 0.
	 */
	private static Video video(final String title, final String uploaded, final int views, final String url) {
		final Video video = new Video();
		video.setTitle(title);
		video.setUploaded(uploaded);
		video.setViewCount(views);
		video.setUrl(url);
		return video;
	}

	/**
	 * Only the first titles.length rows are checked; any rows after them are ignored.
	 */
	private static void assertTitles(final AdapterView<?> list, final String... titles) {
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], text(row(list, i), R.id.title));
		}
	}
}
