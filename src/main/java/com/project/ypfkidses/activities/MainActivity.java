/*
 * Shows one screen at a time in frameContent and switches it from the four tab buttons. A tab
 * clears the whole back stack and replaces the content. The video list and About are instead added
 * over the current fragment, which is kept hidden until Back. Every shown fragment gets its NAME
 * as its tag, and the same NAME is reported as a page view through the shared analytics tracker.
 * The chosen playlist's id and title are held in plain fields that other classes set and read
 * through the accessors.
 */
package com.project.ypfkidses.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.project.ypfkidses.R;
import com.project.ypfkidses.fragments.AboutFragment;
import com.project.ypfkidses.fragments.FavoriteFragment;
import com.project.ypfkidses.fragments.PlaylistFragment;
import com.project.ypfkidses.fragments.SearchFragment;
import com.project.ypfkidses.fragments.SettingsFragment;
import com.project.ypfkidses.fragments.VideoListFragment;

/**
 * The tab bar over frameContent. Each tab replaces the content with its fragment, tagged and
 * tracked with the fragment's NAME; a playlist's videos and About go on the back stack.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * This class never writes it to the saved state, so a recreated activity starts with null
	 * here.
	 */
	private String playListId;
	private String playListTitle;
	/**
	 * Taken in onCreate and used by show, so no screen may be shown before onCreate has run.
	 */
	private GoogleAnalyticsTracker tracker;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		tracker = GoogleAnalyticsTracker.getInstance();
		findViewById(R.id.tabButtonHome).setOnClickListener(this);
		findViewById(R.id.tabButtonSearch).setOnClickListener(this);
		findViewById(R.id.tabButtonFavorites).setOnClickListener(this);
		findViewById(R.id.tabButtonSettings).setOnClickListener(this);
		// On a fresh start only, because after recreation the fragment manager restores the last
		// screen, and replacing it with Home would drop a restored video list.
		if (savedInstanceState == null) {
			showTab(new PlaylistFragment(), PlaylistFragment.NAME);
		}
	}

	@Override
	public void onClick(final View v) {
		// Ids other than the four tab buttons match no case and do nothing.
		switch (v.getId()) {
		case R.id.tabButtonHome:
			showTab(new PlaylistFragment(), PlaylistFragment.NAME);
			break;
		case R.id.tabButtonSearch:
			showTab(new SearchFragment(), SearchFragment.NAME);
			break;
		case R.id.tabButtonFavorites:
			showTab(new FavoriteFragment(), FavoriteFragment.NAME);
			break;
		case R.id.tabButtonSettings:
			showTab(new SettingsFragment(), SettingsFragment.NAME);
			break;
		}
	}

	private void showTab(final Fragment fragment, final String name) {
		// A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so Back from a tab never
		// returns into an earlier tab's video list or About. The pop and the commit below are
		// queued and run in this order.
		getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		show(fragment, name, false);
	}

	/**
	 * On the back stack the shown fragment is only hidden, so Back shows it again as it was,
	 * without loading its list anew.
	 */
	private void show(final Fragment fragment, final String name, final boolean onBackStack) {
		final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (onBackStack) {
			// Back pops this entry: the added fragment is removed and the hidden one is shown
			// again.
			transaction.hide(getSupportFragmentManager().findFragmentById(R.id.frameContent))
					.add(R.id.frameContent, fragment, name).addToBackStack(name);
		} else {
			transaction.replace(R.id.frameContent, fragment, name);
		}
		// The commit runs later on the main looper, but the page view below is tracked at once.
		// Committing after the state is saved throws IllegalStateException.
		transaction.commit();
		tracker.trackPageView(name);
	}

	/**
	 * Each call adds one more back stack entry, and each entry needs its own Back press.
	 */
	public void selectPlaylist() {
		show(new VideoListFragment(), VideoListFragment.NAME, true);
	}

	/**
	 * Goes on the back stack like selectPlaylist, so Back shows the fragment that was under About.
	 */
	public void openAbout() {
		show(new AboutFragment(), AboutFragment.NAME, true);
	}

	public String getPlayListId() {
		return playListId;
	}

	public void setPlayListId(final String playListId) {
		this.playListId = playListId;
	}

	public String getPlayListTitle() {
		return playListTitle;
	}

	public void setPlayListTitle(final String playListTitle) {
		this.playListTitle = playListTitle;
	}

	/**
	 * Other classes report through this same tracker instance.
	 */
	public GoogleAnalyticsTracker getTracker() {
		return tracker;
	}
}
