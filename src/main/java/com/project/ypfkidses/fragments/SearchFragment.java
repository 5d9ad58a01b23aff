/*
 * Runs a video search against the YouTube GData API when the user presses the keyboard's search
 * action, and shows the results with the list, grid, sort toggles and wait view of
 * VideoListBaseFragment. onEditorAction builds the query URL, hides the soft keyboard and starts a
 * background task. That task parses the feed with XmlVideosParser, replaces videoList and sorts
 * it. onPostExecute then calls displayEpisodes on the UI thread. Nothing is fetched when the
 * fragment opens.
 */
package com.project.ypfkidses.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.project.ypfkidses.R;
import com.project.ypfkidses.beans.Video;
import com.project.ypfkidses.fragments.base.VideoListBaseFragment;
import com.project.ypfkidses.sync.Connectivity;
import com.project.ypfkidses.utils.DialogUtils;
import com.project.ypfkidses.xml.XmlVideosParser;

import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;

import roboguice.util.Ln;

public class SearchFragment extends VideoListBaseFragment implements
		TextView.OnEditorActionListener {

	/**
	 * Handed to the base class through getLayoutId, selecting search_fragment.
	 */
	int layoutId = R.layout.search_fragment;
	public static final String NAME = "/Search";
	private EditText searchText;
	private Handler handler = new Handler();

	@Override
	protected int getLayoutId() {
		return layoutId;
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		final View view = super.onCreateView(inflater, container,
				savedInstanceState);
		searchText = (EditText) view.findViewById(R.id.searchFragmentEdit);
		searchText.setOnEditorActionListener(this);
		// Focus goes straight to the search box so the user can start typing at once.
		searchText.requestFocus();
		// No download starts here; the check only warns early, and onEditorAction still attempts
		// searches when offline.
		if (!Connectivity.isConnected(getActivity())) {
			DialogUtils.showNoConnectionDialog(getActivity());
		}
		return view;
	}

	private void downloadEpisodes(final String Url) {
		// Shown before the task starts; hiding it is left to displayEpisodes.
		pleaseWaitView.setVisibility(View.VISIBLE);
		Log.d("VideoParser", "Downloading Feed");
		new DownloadEpisodes().execute(Url);
	}

	@Override
	public boolean onEditorAction(final TextView textView, final int actionId,
			final KeyEvent keyEvent) {
		boolean handled = false;
		// Only the search IME action is consumed; returning false for any other action leaves it
		// to the platform's default handling.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			// The trimmed text is form-encoded, so "  dibujos animados " becomes
			// "dibujos+animados" and spaces and reserved characters fit in the query string. An
			// empty box still sends an empty q.
			final String textToSearch = URLEncoder.encode(textView.getText()
					.toString().trim());
			Ln.d("Searching for [%s]", textToSearch);
			// Results are ordered by publish date, filtered with strict safe search and limited by
			// lr=es.
			final String link = "https://gdata.youtube.com/feeds/api/videos?q="
					+ textToSearch + "&orderby=published&v=2&safeSearch=strict&lr=es";
			final InputMethodManager imm = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard is hidden before the download starts so it does not cover the results.
			imm.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
			downloadEpisodes(link);
			handled = true;
		}
		return handled;
	}

	private class DownloadEpisodes extends AsyncTask<String, Integer, Void> {

		@Override
		protected Void doInBackground(final String... url) {
			final XmlVideosParser parser = new XmlVideosParser();
			List<Video> videoArrayList = Collections.emptyList();
			// Any failure is logged and shows an empty list, not the previous results.
			try {
				videoArrayList = parser.parse(url[0]);
				// A new list: the shown adapter keeps the old one until onPostExecute replaces it.
				videoList = videoArrayList;
				// Same precedence as the favorites list: name sort, then view count, then newest.
				// With none checked, the feed's published order is kept.
				if (a_z_Sorting.isChecked()) {
					sortByName();
				} else if (viewSorting.isChecked()) {
					sortByViewCount();
				} else if (newSorting.isChecked()) {
					sortByNew();
				}
			} catch (final Exception ex) {
				Ln.e(ex);
				// videoArrayList is still empty only when parse itself threw; an exception after
				// parsing leaves the parsed list in videoList.
				videoList = videoArrayList;
			}
			return null;
		}

		@Override
		protected void onPostExecute(final Void result) {
			Log.d("CGRParser", "Feed Download Complete");
			displayEpisodes();
			super.onPostExecute(result);
		}
	}

}
