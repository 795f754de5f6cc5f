package com.evnezo;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
