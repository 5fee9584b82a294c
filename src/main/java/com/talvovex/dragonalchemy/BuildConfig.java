package com.talvovex.dragonalchemy;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
