package com.velrorix;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
