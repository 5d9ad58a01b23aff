/*
 * Tests the path from a tapped video to the player. The video list starts OpenYouTubeActivity with
 * the video's id in the "url" extra and an empty title, and logs the video's full URL as the page
 * view. The player then loads the embed page for that id in a WebView with JavaScript on. The
 * second test covers a player started without an id, and a favourite whose URL gives no video id,
 * which starts nothing.
 */
package com.project.ypfkidses;

import static com.project.ypfkidses.TestApp.click;
import static com.project.ypfkidses.TestApp.loaded;
import static com.project.ypfkidses.TestApp.shown;
import static com.project.ypfkidses.TestApp.start;
import static com.project.ypfkidses.TestApp.tab;
import static com.project.ypfkidses.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.project.ypfkidses.activities.MainActivity;
import com.project.ypfkidses.beans.Video;
import com.project.ypfkidses.fragments.VideoListFragment;
import com.project.ypfkidses.youtube.OpenYouTubeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Tapping a video plays it in OpenYouTubeActivity. */
@RunWith(RobolectricTestRunner.class)
public class PlayVideoTest {

	@Test
	public void tappingAVideoPlaysItsIdInTheEmbedPlayer() throws Exception {
		final MainActivity activity = start();
		// The second playlist's second video, whose id starts with "v".
		click(loaded(shown(activity).getView(), R.id.grid), 1);
		until(() -> shown(activity) instanceof VideoListFragment);
		click(loaded(shown(activity).getView(), R.id.listView), 1);
		final Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(OpenYouTubeActivity.class.getName(), intent.getComponent().getClassName());
		// The extra holds only the id taken from the video's URL, without path or query.
		assertEquals("vocales0005", intent.getStringExtra("url"));
		assertEquals("", intent.getStringExtra("title"));
		final List<ShadowLog.LogItem> views = ShadowLog.getLogsForTag("GoogleAnalyticsTracker");
		// Here the page view is the video's full URL, not a fragment name.
		assertEquals("Page view: https://www.youtube.com/v/vocales0005?version=3&f=videos&app=youtube_gdata",
				views.get(views.size() - 1).msg);

		// The player is built from the very intent the list sent, so the real extras drive it.
		final OpenYouTubeActivity player = Robolectric.buildActivity(OpenYouTubeActivity.class, intent).setup().get();
		final WebView webView = (WebView) player.findViewById(R.id.webView);
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		// The embed address is built from the same id, with autoplay on.
		assertEquals("https://www.youtube.com/embed/vocales0005?autoplay=1", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void withoutAVideoIdNothingPlays() throws Exception {
		// With no extras, getStringExtra returns null, so the player shows the error toast and
		// finishes.
		final OpenYouTubeActivity player = Robolectric.buildActivity(OpenYouTubeActivity.class).setup().get();
		assertEquals("No se puede reproducir este video", ShadowToast.getTextOfLatestToast());
		assertTrue(player.isFinishing());

		final Video video = new Video();
		video.setTitle("Sin video");
		video.setUploaded("2013-01-01");
		// This url holds no YouTube video path, so tapping this favourite must start nothing.
		video.setUrl("https://example.com/page.html");
		((YpfkidsApplication) player.getApplication()).getDbAdapter().insertFavorites(video);
		final MainActivity activity = start();
		click(loaded(tab(activity, R.id.tabButtonFavorites), R.id.listView), 0);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
