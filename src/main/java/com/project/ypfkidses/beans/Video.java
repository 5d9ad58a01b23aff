/*
 * Mutable holder for one video, with plain getters and setters. Time and viewCount are ints here,
 * unlike the strings in Playlist. Link and summary can be set but have no getter.
 */
package com.project.ypfkidses.beans;

/**
 * One video of a feed or of the favourites table. Time is in seconds.
 */
public class Video {

	private String id;
	private String title;
	private String image;
	private String link;
	private String url;
	/**
	 * Whole seconds. The lists show a value under an hour as minutes and seconds, for example
	 * 02:05, and add the hours from one hour on, for example 1:02:05.
	 */
	private int time;
	/**
	 * Kept as the text it was set with. The tests pass it in year-month-day form.
	 */
	private String uploaded;
	private int viewCount;
	private String summary;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public String getUploaded() {
		return uploaded;
	}

	public void setUploaded(String uploaded) {
		this.uploaded = uploaded;
	}

	public int getViewCount() {
		return viewCount;
	}

	public void setViewCount(int viewCount) {
		this.viewCount = viewCount;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}
}
