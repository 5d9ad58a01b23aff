/*
 * Downloads an XML feed from a URL and pull-parses it into Video beans, one per entry element. An
 * entry start tag begins a Video, its child tags fill the fields, and the entry end tag appends it
 * to the list, which is returned once the feed end tag or the document end is reached. Numeric
 * attributes are converted to int, falling back to 0 when they don't parse; other failures are
 * rethrown as RuntimeException after the stream is closed.
 */
package com.project.ypfkidses.xml;

import android.util.Xml;

import com.project.ypfkidses.beans.Video;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

import roboguice.util.Ln;

public class XmlVideosParser {

	public ArrayList<Video> parse(String url) {

		ArrayList<Video> videos = null;

	    InputStream in = null;
	    try {

	      URL episode_feed_url = new URL(url);
	      XmlPullParser parser = Xml.newPullParser();
	      in = episode_feed_url.openConnection().getInputStream();
	      parser.setInput(in, null);
	      int event_type = parser.getEventType();

	      Video current_episode = null;
	      boolean done = false;

	      while (event_type != XmlPullParser.END_DOCUMENT && !done) {
	        String tag_name = null;
	        switch (event_type) {
	          case XmlPullParser.START_DOCUMENT:
	            videos = new ArrayList<Video>();
	            break;

	          case XmlPullParser.START_TAG:
	            tag_name = parser.getName();
	            if (tag_name.equalsIgnoreCase("entry")) {
	            	current_episode = new Video();
	            } else if (current_episode != null) {
	              if (tag_name.equals("title")) {
	            	  current_episode.setTitle(parser.nextText());
	              } else if (tag_name.equals("thumbnail")) {
						// Only a thumbnail whose name attribute is mqdefault sets the image, so
						// other thumbnails in the same entry are ignored whatever their order.
						if ("mqdefault".equals(parser.getAttributeValue(null,
								"name"))) {
							System.out.println("In Media Content");
							current_episode.setImage(parser
									.getAttributeValue(0));
						}
	              } else if (tag_name.equals("link")) {
	            	  current_episode.setLink(parser.nextText());
	              } else if (tag_name.equals("playlistId")) {
	            	  current_episode.setId(parser.nextText());
	              } else if (tag_name.equals("content")) {
						// The URL is taken only from content tags with exactly seven attributes;
						// any other content tag leaves the URL as it was.
						if (parser.getAttributeCount() == 7) {
							current_episode.setUrl(parser.getAttributeValue(0));
						}
	              } else if (tag_name.equals("duration")) {
						int time;
						try {
							// A non-numeric value such as "12.5" throws NumberFormatException,
							// gives a time of 0, and the entry is still kept.
							time = Integer.parseInt(parser.getAttributeValue(0));
						} catch (NumberFormatException ex) {
							time = 0;
							Ln.e(ex);
						}
	            	  current_episode.setTime(time);
	              } else if (tag_name.equals("uploaded")) {
	            	  current_episode.setUploaded(parser.nextText());
					} else if (tag_name.equals("statistics")) {
						int viewCount;
						try {
							// Index 1 is the second attribute; a tag with fewer than two makes
							// getAttributeValue throw IndexOutOfBoundsException, which this catch
							// does not handle, so the whole parse fails.
							viewCount = Integer.parseInt(parser
									.getAttributeValue(1));
						} catch (NumberFormatException ex) {
							viewCount = 0;
							Ln.e(ex);
						}
						current_episode.setViewCount(viewCount);
	              } else if (tag_name.equals("summary")) {
	            	  current_episode.setSummary(parser.nextText());
	              }
	            }
	            break;

	          case XmlPullParser.END_TAG:
	            tag_name = parser.getName();
	            if (tag_name.equalsIgnoreCase("entry") && current_episode != null) {
	            	videos.add(current_episode);
	            } else if (tag_name.equalsIgnoreCase("feed")) {
	              done = true;
	            }
	            break;
	        }
	        event_type = parser.next();
	      }
	    } catch (Exception e) {
	      throw new RuntimeException(e);
	    } finally {
	      if (in != null) {
	        try {
	          in.close();
	        } catch (IOException e) {
	        }
	      }
	    }

	    return videos;
	  }

}
