/*
 * Downloads an XML feed from a URL and pull-parses it into a list of Playlist beans, one per entry
 * element. An entry start tag creates a Playlist, the child tags that follow fill its fields from
 * text or attributes, and the entry end tag appends it to the list. Parsing stops at the feed end
 * tag or the end of the document; any failure is rethrown as RuntimeException after the stream is
 * closed.
 */
package com.project.ypfkidses.xml;

import android.util.Xml;

import com.project.ypfkidses.beans.Playlist;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class XmlFeedParser {
	
	public ArrayList<Playlist> parse(String url) {

		ArrayList<Playlist> playlists = null;

	    InputStream in = null;
	    try {

	      URL episode_feed_url = new URL(url);
	      XmlPullParser parser = Xml.newPullParser();
	      in = episode_feed_url.openConnection().getInputStream();
	      parser.setInput(in, null);
	      // Right after setInput the event is START_DOCUMENT, so the first pass of the loop
	      // creates the list before any entry can be added.
	      int event_type = parser.getEventType();

	      Playlist current_playlist = null;
	      boolean done = false;

	      while (event_type != XmlPullParser.END_DOCUMENT && !done) {
	        String tag_name = null;
	        switch (event_type) {
	          case XmlPullParser.START_DOCUMENT:
	            playlists = new ArrayList<Playlist>();
	            break;

	          case XmlPullParser.START_TAG:
	            tag_name = parser.getName();
	            if (tag_name.equalsIgnoreCase("entry")) {
	            	current_playlist = new Playlist();
	            } else if (current_playlist != null) {
	              if (tag_name.equals("title")) {
	            	  current_playlist.setTitle(parser.nextText());
	              } else if (tag_name.equals("thumbnail")) {
	            	  System.out.println("In Media Content");
	            	  // Attribute values are read by position, so these fields depend on attribute
	            	  // order in the feed: index 0 is the first attribute, and for statistics
	            	  // index 1 is the second.
	            	  current_playlist.setImage(parser.getAttributeValue(0));
	              } else if (tag_name.equals("link")) {
	            	  current_playlist.setLink(parser.nextText());
	              } else if (tag_name.equals("playlistId")) {
	            	  current_playlist.setId(parser.nextText());
	              } else if (tag_name.equals("content")) {
	            	  current_playlist.setUrl(parser.getAttributeValue(0));
	              } else if (tag_name.equals("duration")) {
	            	  current_playlist.setTime(parser.getAttributeValue(0));
	              } else if (tag_name.equals("uploaded")) {
	            	  current_playlist.setUploaded(parser.nextText());
	              }  else if (tag_name.equals("statistics")) {
	            	  current_playlist.setViewCount(parser.getAttributeValue(1));
	              } else if (tag_name.equals("summary")) {
	            	  current_playlist.setSummary(parser.nextText());
	              }
	            }
	            break;

	          case XmlPullParser.END_TAG:
	            tag_name = parser.getName();
	            if (tag_name.equalsIgnoreCase("entry") && current_playlist != null) {
	            	playlists.add(current_playlist);
	            } else if (tag_name.equalsIgnoreCase("feed")) {
	              // Stopping at the feed end tag ends the loop without reading anything after it.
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

	    return playlists;
	  }

}
