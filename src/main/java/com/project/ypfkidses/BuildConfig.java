package com.project.ypfkidses;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
