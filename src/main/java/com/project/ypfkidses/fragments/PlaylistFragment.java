/*
 * Fetches a user's playlist feed from the YouTube GData API, keeps only the playlists whose
 * summary is exactly "kids", and shows them in a grid. onCreateView starts the download only when
 * Connectivity reports a connection. A background task parses the feed with XmlFeedParser, and
 * onPostExecute hands the result to displayEpisodes on the UI thread. Tapping a cell passes that
 * playlist's title and id to MainActivity and asks it to open the playlist.
 */
package com.project.ypfkidses.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.project.ypfkidses.R;
import com.project.ypfkidses.activities.MainActivity;
import com.project.ypfkidses.adapters.PlaylistAdapter;
import com.project.ypfkidses.beans.Playlist;
import com.project.ypfkidses.sync.Connectivity;
import com.project.ypfkidses.utils.DialogUtils;
import com.project.ypfkidses.xml.XmlFeedParser;

import java.util.ArrayList;
import java.util.List;

public class PlaylistFragment extends Fragment implements AdapterView.OnItemClickListener {

	public static final String NAME = "/Playlists";
	private GridView gridView;
	/**
	 * Kept INVISIBLE rather than GONE, so its layout space is kept; it is shown only while a
	 * download runs.
	 */
	private LinearLayout progress_bar;
	/**
	 * Holds only the filtered playlists; the adapter and onItemClick both index into this same
	 * list, so their positions line up.
	 */
	private List<Playlist> playlistList;
	/**
	 * The query asks for at most 50 playlists starting at the first, in version 2 format; any
	 * beyond that are not fetched.
	 */
	private final String Link = "https://gdata.youtube.com/feeds/api/users/ExampleChannel/playlists?start-index=1&max-results=50&v=2";

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.playlist_fragment, null);
		gridView = (GridView) view.findViewById(R.id.grid);
		progress_bar = (LinearLayout) view.findViewById(R.id.progress_bar);
		progress_bar.setVisibility(View.INVISIBLE);
		playlistList = new ArrayList<Playlist>();
		if (Connectivity.isConnected(getActivity())) {
			downloadEpisodes(Link);
		} else {
			DialogUtils.showNoConnectionDialog(getActivity());
		}
		// The listener is set even when offline; the grid then has no adapter and no items to
		// click.
		gridView.setOnItemClickListener(this);
		return view;
	}

	private void downloadEpisodes(final String Url) {
		progress_bar.setVisibility(View.VISIBLE);
		Log.d("CGRParser", "Downloading Feed");
		new DownloadEpisodes().execute(Url);
	}

	private class DownloadEpisodes extends
			AsyncTask<String, Integer, List<Playlist>> {

		@Override
		protected List<Playlist> doInBackground(final String... url) {
			final XmlFeedParser parser = new XmlFeedParser();
			// Only the first URL passed to execute is used.
			return parser.parse(url[0]);
		}

		@Override
		protected void onPostExecute(final List<Playlist> result) {
			Log.d("CGRParser", "Feed Download Complete");
			displayEpisodes(result);
		}
	}

	private void displayEpisodes(final List<Playlist> playlists) {
		// The comparison is exact and case-sensitive: a summary of "Kids" or "kids " is dropped.
		for (final Playlist playlist : playlists) {
			if (playlist.getSummary().equals("kids")) {
				// Entries are appended rather than replacing earlier ones, so each call adds to
				// what playlistList already holds.
				playlistList.add(playlist);
			}
		}
		final PlaylistAdapter adapter = new PlaylistAdapter(getActivity(),
				R.id.title, playlistList);
		gridView.setAdapter(adapter);
		progress_bar.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View v,
			final int position, final long id) {
		// position indexes playlistList directly, which matches the adapter because it was built
		// on this same list. The title and id are stored on MainActivity before selectPlaylist is
		// called, and the cast requires the host activity to be a MainActivity.
		final Playlist playlist = playlistList.get(position);
		((MainActivity) getActivity()).setPlayListTitle(playlist.getTitle());
		((MainActivity) getActivity()).setPlayListId(playlist.getId());
		((MainActivity) getActivity()).selectPlaylist();
	}
}
