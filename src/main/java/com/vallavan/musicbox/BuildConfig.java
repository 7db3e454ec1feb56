package com.vallavan.musicbox;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
