package com.project.ypfkidses.youtube;

/**
 * A container for a video ID to specify its type.
 */
public abstract class YouTubeVideoId {
    /** A representation of the ID of a YouTube video. */
    protected String mId;

    /**
     * The id is stored without validation or null check.
     */
    public YouTubeVideoId(String pId) {
        mId = pId;
    }

    public String getId() {
        return mId;
    }
}
