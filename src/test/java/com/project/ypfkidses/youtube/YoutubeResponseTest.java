/*
 * Parses one Atom video entry, shaped like those GDataServer builds, into YoutubeResponse with
 * Simple XML, then checks the media group's content list and its formats. It runs as a plain JUnit
 * test, without Robolectric.
 */
package com.project.ypfkidses.youtube;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.simpleframework.xml.core.Persister;

public class YoutubeResponseTest {

	@Test
	public void readsTheContentsOfAVideoEntrysMediaGroup() throws Exception {
		final String entry = "<entry xmlns='http://www.w3.org/2005/Atom' xmlns:media='http://search.yahoo.com/mrss/'"
				+ " xmlns:yt='http://gdata.youtube.com/schemas/2007'><title>La tortuga</title><media:group>"
				+ "<media:content url='https://www.youtube.com/v/tortuga0001?version=3' type='application/x-shockwave-flash'"
				+ " medium='video' isDefault='true' expression='full' duration='125' yt:format='5'/>"
				+ "<media:content url='rtsp://r1.ytimg.com/tortuga0001/video.3gp' type='video/3gpp' medium='video'"
				+ " expression='full' duration='125' yt:format='1'/>"
				+ "<media:thumbnail url='http://i.ytimg.com/vi/video1.png' yt:name='mqdefault'/>"
				+ "<yt:duration seconds='125'/></media:group><yt:statistics viewCount='4200'/></entry>";
		final YoutubeResponse response = new Persister().read(YoutubeResponse.class, entry);
		// Both media:content elements are kept in document order, so index 0 is the flash entry
		// and index 1 is the 3gp one.
		assertEquals(2, response.mediaGroup.mediaContent.size());
		final YoutubeResponse.MediaGroup.MediaContent flash = response.mediaGroup.mediaContent.get(0);
		assertEquals("https://www.youtube.com/v/tortuga0001?version=3", flash.urlString);
		// Format is compared by value: a Format built from the parsed format must equal Format(5).
		assertEquals(new Format(5), new Format(flash.format));
		assertEquals(1, new Format(response.mediaGroup.mediaContent.get(1).format).getId());
	}
}
