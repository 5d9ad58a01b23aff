package com.project.ypfkidses.youtube;

/**
 * A representation of a playlist ID as specified by YouTube.
 */
public class PlsId extends YouTubeVideoId {

    /**
     * Stores the id like VideoId; the separate type marks a playlist.
     */
    public PlsId(String pId) {
        super(pId);
    }
}
