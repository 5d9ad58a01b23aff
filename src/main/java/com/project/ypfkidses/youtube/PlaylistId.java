package com.project.ypfkidses.youtube;

/**
 * A representation of a playlist ID as specified by YouTube.
 */
public class PlaylistId extends YouTubeVideoId {

    /**
     * Stores the id like VideoId; the separate type marks a playlist.
     */
    public PlaylistId(String pId) {
        super(pId);
    }
}
