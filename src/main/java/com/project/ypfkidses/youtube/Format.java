package com.project.ypfkidses.youtube;

/**
 * Equality compares only the numeric id.
 */
public class Format {

    protected int mId;

    /** Takes the numeric id before the first '/' of a format string. */
    public Format(String pFormatString) {
        // A string without '/' must be an integer throughout, otherwise NumberFormatException is
        // thrown.
        mId = Integer.parseInt(pFormatString.split("/")[0]);
    }

    public Format(int pId) {
        mId = pId;
    }

    public int getId() {
        return mId;
    }

    @Override
    public boolean equals(Object pObject) {
        return pObject instanceof Format && ((Format) pObject).mId == mId;
    }
}
