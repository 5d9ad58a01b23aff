/*
 * Base for screens that list videos: a subclass supplies the layout, fills videoList and calls
 * displayEpisodes. onCreateView binds the list, grid, wait view, title and three sort buttons from
 * that layout, so the layout must contain each of those ids. The sort buttons reorder videoList in
 * place and rebuild the adapter. A tap on a row looks the video up by position in that same list,
 * pulls a YouTube video id out of its URL and opens OpenYouTubeActivity with it.
 */
package com.project.ypfkidses.fragments.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.project.ypfkidses.R;
import com.project.ypfkidses.YpfkidsApplication;
import com.project.ypfkidses.activities.MainActivity;
import com.project.ypfkidses.adapters.VideoAdapter;
import com.project.ypfkidses.beans.Video;
import com.project.ypfkidses.db.DBAdapter;
import com.project.ypfkidses.utils.Utils;
import com.project.ypfkidses.views.PleaseWaitView;
import com.project.ypfkidses.youtube.OpenYouTubeActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import roboguice.util.Ln;

public abstract class VideoListBaseFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener{

	protected TextView playListTitleText;
	protected ListView listView;
	protected List<Video> videoList;
	protected GridView gridView;
	protected PleaseWaitView pleaseWaitView;
	protected RadioButton a_z_Sorting;
	protected RadioButton viewSorting;
	protected RadioButton newSorting;
	private Button backButton;
	protected abstract int getLayoutId();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		int layoutId = getLayoutId();
		View view = inflater.inflate(layoutId, null);
		listView=(ListView) view.findViewById(R.id.listView);
		gridView = (GridView) view.findViewById(R.id.grid);
		pleaseWaitView = (PleaseWaitView) view.findViewById(R.id.pleaseWaitView);
		playListTitleText=(TextView) view.findViewById(R.id.playListTitle);
		a_z_Sorting = (RadioButton) view.findViewById(R.id.a_z_Sorting);
		newSorting = (RadioButton) view.findViewById(R.id.newSorting);
		viewSorting = (RadioButton) view.findViewById(R.id.viewSorting);

		listView.setOnItemClickListener(this);
		gridView.setOnItemClickListener(this);
		if(backButton!=null)
		backButton.setOnClickListener(this);

		a_z_Sorting.setOnClickListener(this);
		newSorting.setOnClickListener(this);
		viewSorting.setOnClickListener(this);

		pleaseWaitView.setVisibility(View.GONE);

		// Recreated on each onCreateView, so any earlier videos are dropped; subclasses fill this
		// instance.
		videoList =  new ArrayList<Video>();

		return view;

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.newSorting:
			sortByNew();
			displayEpisodes();
			break;
		case R.id.a_z_Sorting:
			sortByName();
			displayEpisodes();
			break;
		case R.id.viewSorting:
			sortByViewCount();
			displayEpisodes();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// pos matches videoList because displayEpisodes builds a new adapter from this list after
		// every sort.
		Video video = videoList.get(pos);
		String url= video.getUrl();
		if(url!=null){
			Ln.d("Url [%s]",url);

			// Extracts the YouTube video id (group 3) from the supported URL forms
			Pattern rex = Pattern.compile("^.*(youtu.be\\/|v\\/|embed\\/|watch\\?|youtube.com\\/user\\/[^#]*#([^\\/]*?\\/)*)\\??(?:v=)?([^#\\&\\?]*).*");
			Matcher m = rex.matcher(url);
			if(m.matches()){
				// Example: for .../watch?v=abc123&t=5, group 1 takes "watch?", the optional "v="
				// is consumed and group 3 stops at "&", giving "abc123".
				String videoId = m.group(3);
				// A URL that does not match, or an empty or blank id, opens nothing.
				if(videoId!=null && !videoId.trim().equals("")){
					Intent in = new Intent(getActivity(), OpenYouTubeActivity.class);
					in.putExtra("url", videoId);
					in.putExtra("title", "");
					startActivity(in);
					((MainActivity)getActivity()).getTracker().trackPageView(url);
				}
			}
		}

	}

	protected void displayEpisodes() {
		YpfkidsApplication application = (YpfkidsApplication)getActivity().getApplication();
		DBAdapter dbAdapter = application.getDbAdapter();
		// Tablets show the videos in the grid and other devices in the list; the view not chosen
		// keeps whatever visibility the layout gives it.
		boolean isTablet=Utils.isTabletDevice(getActivity());

		// A new adapter is built on every call, so it reflects videoList's current order.
		VideoAdapter adapter= new VideoAdapter(getActivity(),R.id.title, videoList,dbAdapter,null,false,isTablet);
		if(isTablet){
			gridView.setAdapter(adapter);
			gridView.setVisibility(View.VISIBLE);
		}else{
			listView.setAdapter(adapter);
			listView.setVisibility(View.VISIBLE);
		}
		pleaseWaitView.setVisibility(View.GONE);
	}
	
	protected void sortByViewCount(){
		Collections.sort(videoList, new Comparator<Video>() {

			@Override
			public int compare(Video lhs, Video rhs) {
				// Descending, most viewed first: with lhs at 10 views and rhs at 250 the result is
				// 240, which is positive, so the 10-view video is placed after.
				return rhs.getViewCount()-lhs.getViewCount();
			}

		});
	
	}

   protected void sortByNew(){
	   Collections.sort(videoList, new Comparator<Video>() {

			@Override
			public int compare(Video lhs, Video rhs) {
				// Descending, so the newest video comes first.
				return rhs.getUploaded().compareTo(lhs.getUploaded());
			}
			
		});
	}
	

	protected void sortByName(){
		Collections.sort(videoList, new Comparator<Video>() {

			@Override
			public int compare(Video lhs, Video rhs) {
				// Ascending by String.compareTo, which is case-sensitive: ASCII upper-case letters
				// sort before lower-case, so "Zoo" precedes "apple".
				return lhs.getTitle().compareTo(rhs.getTitle());
			}
			
		});
	
	}
}
