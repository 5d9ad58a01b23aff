/*
 * Shows the videos of one playlist. The playlist id and title come from saved state, or else from
 * MainActivity. The id is spliced into a feed URL, and if a connection exists a background task
 * parses that feed into the base class's videoList. The task sorts the list by the checked sort
 * button and then, back on the main thread, calls displayEpisodes. With no connection only a
 * dialog is shown and the list stays empty.
 */
package com.project.ypfkidses.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.project.ypfkidses.R;
import com.project.ypfkidses.activities.MainActivity;
import com.project.ypfkidses.beans.Video;
import com.project.ypfkidses.fragments.base.VideoListBaseFragment;
import com.project.ypfkidses.sync.Connectivity;
import com.project.ypfkidses.utils.DialogUtils;
import com.project.ypfkidses.xml.XmlVideosParser;

import java.util.ArrayList;

public class VideoListFragment extends VideoListBaseFragment {

	/**
	 * Path segment identifying this fragment: MainActivity's tag and tracked page name for it.
	 */
	public static final String NAME= "/VideoList";
	private String playListId;
	private String playListTitle;
	private String videosListLink;
	int layoutId=R.layout.videos_fragment;

	@Override
	protected int getLayoutId() {
		return layoutId;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keys must match those read in onCreateView; the video list itself is not saved, so it is
		// downloaded again after recreation.
		outState.putString("pl_id",playListId);
		outState.putString("title", playListTitle);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Must come first: the base binds playListTitleText and pleaseWaitView and creates
		// videoList, all of which are used below.
		View view = super.onCreateView(inflater, container, savedInstanceState);
		if(savedInstanceState!=null){
			playListId = savedInstanceState.getString("pl_id");
			playListTitle = savedInstanceState.getString("title");
		}else{
			playListId=((MainActivity)getActivity()).getPlayListId();
			playListTitle=((MainActivity)getActivity()).getPlayListTitle();
		}

		playListTitleText.setText(playListTitle);
		videosListLink="http://gdata.youtube.com/feeds/api/playlists/"+playListId+"?start-index=1&max-results=50&v=2";
		if(Connectivity.isConnected(getActivity())){
			downloadEpisodes(videosListLink);
		}else{
			DialogUtils.showNoConnectionDialog(getActivity());
		}
		return view;
	}

	private void downloadEpisodes(String Url) {
		pleaseWaitView.setVisibility(View.VISIBLE);
		Log.d("VideoParser", "Downloading Feed");
		new DownloadEpisodes().execute(Url);
	}

	private class DownloadEpisodes extends AsyncTask<String, Integer, Void> {

		@Override
		protected Void doInBackground(String... urls) {
			XmlVideosParser parser = new XmlVideosParser();
			ArrayList<Video> videoArrayList = parser.parse(urls[0]);
			videoList.clear();
			videoList.addAll(videoArrayList);
			// If no sort button is checked, the parsed feed order is kept.
			if(a_z_Sorting.isChecked()){
				sortByName();
			}else	if(viewSorting.isChecked()){
				sortByViewCount();
			}else	if(newSorting.isChecked()){
				sortByNew();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			Log.d("CGRParser", "Feed Download Complete");
			// Runs on the main thread, so it can set adapters and hide the wait view.
			displayEpisodes();
			super.onPostExecute(result);
		}
	}

}
