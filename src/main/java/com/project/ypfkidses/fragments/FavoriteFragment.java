/*
 * Lists the videos the user saved as favorites, reading them from the application's shared
 * DBAdapter and reusing the list, grid, sort toggles and wait view of VideoListBaseFragment. The
 * first load starts from onCreateView, but only when Connectivity reports a connection. Later
 * loads start from refresh and from onDelete, the VideoAdapter.OnFavoriteListener callback. Each
 * load shows the wait view, then reads and sorts on a background thread. displayEpisodes then
 * builds a fresh adapter on the UI thread and hides the wait view.
 */
package com.project.ypfkidses.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.project.ypfkidses.R;
import com.project.ypfkidses.YpfkidsApplication;
import com.project.ypfkidses.adapters.VideoAdapter;
import com.project.ypfkidses.beans.Video;
import com.project.ypfkidses.db.DBAdapter;
import com.project.ypfkidses.fragments.base.VideoListBaseFragment;
import com.project.ypfkidses.sync.Connectivity;
import com.project.ypfkidses.utils.DialogUtils;
import com.project.ypfkidses.utils.Utils;

import java.util.ArrayList;

public class FavoriteFragment extends VideoListBaseFragment implements
		VideoAdapter.OnFavoriteListener {

	public static final String NAME = "/Favourites";
	/**
	 * Handed to the base class through getLayoutId, selecting favourites_fragment.
	 */
	int layoutId = R.layout.favourites_fragment;
	private ImageView noEntries;

	@Override
	protected int getLayoutId() {
		return layoutId;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		final View view = super.onCreateView(inflater, container,
				savedInstanceState);
		noEntries = (ImageView) view.findViewById(R.id.noEntries);
		// The empty-state image starts hidden, and only displayEpisodes shows it, once a load
		// returns zero favorites.
		noEntries.setVisibility(View.GONE);
		// Favorites come from the local database, yet the first load is still gated on
		// connectivity; offline, only the no-connection dialog appears and no load starts.
		if (Connectivity.isConnected(getActivity())) {
			getEpisodes();
		} else {
			DialogUtils.showNoConnectionDialog(getActivity());
		}
		return view;
	}
	
	/**
	 * Public entry point for reloading from outside; it repeats the same background read as the
	 * initial load.
	 */
	public void refresh() {
		getEpisodes();
	}

	private void getEpisodes() {
		// Made visible before the task starts; displayEpisodes hides it again on both the empty
		// and the non-empty path.
		pleaseWaitView.setVisibility(View.VISIBLE);
		Log.d("VideoParser", "Downloading Feed");
		new GetEpisodes().execute();
	}

	/**
	 * Reads favorites off the UI thread into a new list that becomes videoList. It sorts them
	 * before onPostExecute displays them.
	 */
	private class GetEpisodes extends AsyncTask<Void, Integer, Void> {

		@Override
		protected Void doInBackground(final Void... url) {
			final DBAdapter dbAdapter = ((YpfkidsApplication) getActivity()
					.getApplication()).getDbAdapter();
			final ArrayList<Video> videoArrayList = dbAdapter.getFavorites();
			// A new list: the shown adapter keeps the old one until onPostExecute replaces it.
			videoList = videoArrayList;
			// The toggles are checked in this order, so if more than one is checked, name sort
			// wins over view count, which wins over newest. With none checked, the order returned
			// by getFavorites is kept.
			if (a_z_Sorting.isChecked()) {
				sortByName();
			} else if (viewSorting.isChecked()) {
				sortByViewCount();
			} else if (newSorting.isChecked()) {
				sortByNew();
			}
			return null;
		}

		@Override
		protected void onPostExecute(final Void result) {
			Log.d("CGRParser", "Feed Download Complete");
			displayEpisodes();
		}
	}

	@Override
	public void onDelete() {
		// Removing a favorite triggers a full reload from the database rather than an edit of the
		// shown list.
		getEpisodes();
	}

	@Override
	protected void displayEpisodes() {
		if (videoList.size() > 0) {
			noEntries.setVisibility(View.GONE);
			final DBAdapter dbAdapter = ((YpfkidsApplication) getActivity()
					.getApplication()).getDbAdapter();
			// The device type picks which view gets the adapter: tablets use gridView and phones
			// use listView. The visibility of the other view is left unchanged.
			final boolean isTablet = Utils.isTabletDevice(getActivity());
			// A new adapter is built on every load, so the shown rows always come from the current
			// videoList.
			final VideoAdapter adapter = new VideoAdapter(getActivity(),
					R.id.title, videoList, dbAdapter, this, true, isTablet);
			if (isTablet) {
				gridView.setAdapter(adapter);
				gridView.setVisibility(View.VISIBLE);
			} else {
				listView.setAdapter(adapter);
				listView.setVisibility(View.VISIBLE);
			}
		} else {
			// With no favorites, both list views are hidden, so rows from a previous load cannot
			// stay on screen.
			noEntries.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			gridView.setVisibility(View.GONE);
		}
		pleaseWaitView.setVisibility(View.GONE);
	}

}
