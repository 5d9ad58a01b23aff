/*
 * Maps a YouTube entry XML document onto public fields with Simple XML annotations, where
 * strict=false skips unmatched elements and the nested classes mirror the entry, group and content
 * nesting.
 */
package com.project.ypfkidses.youtube;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Parses and stores the XML of a YouTube video entry.
 */
@Root(name = "entry", strict = false)
public class YoutubeResponse {

    @Element(name = "group")
    public MediaGroup mediaGroup;

    @Root(strict = false)
    public static class MediaGroup {

        /**
         * Inline means the content elements sit directly inside group, with no wrapping list
         * element.
         */
        @ElementList(entry = "content", inline = true)
        public List<MediaContent> mediaContent;

        @Root(strict = false)
        public static class MediaContent {

            @Attribute(name = "format")
            public String format;

            @Attribute(name = "url")
            public String urlString;
        }
    }
}
