/*
 * Mutable holder for one playlist's fields, all kept as strings. Only id, title, image and summary
 * can be read back. Link, url, time, uploaded and viewCount have setters but no getters.
 */
package com.project.ypfkidses.beans;

/**
 * One entry of the channel's playlists feed.
 */
public class Playlist {

	private String id;
	private String title;
	private String image;
	private String link;
	private String url;
	/**
	 * Held here as text, whereas Video holds its time as an int.
	 */
	private String time;
	private String uploaded;
	private String viewCount;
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

	public void setUrl(String url) {
		this.url = url;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setUploaded(String uploaded) {
		this.uploaded = uploaded;
	}

	public void setViewCount(String viewCount) {
		this.viewCount = viewCount;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}
}
