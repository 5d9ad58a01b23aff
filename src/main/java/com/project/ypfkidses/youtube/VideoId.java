package com.project.ypfkidses.youtube;

/**
 * A representation of a video ID as specified by YouTube.
 */
public class VideoId extends YouTubeVideoId {

    /**
     * The id string is stored as given, with no format check.
     */
    public VideoId(String pId) {
        super(pId);
    }
}
