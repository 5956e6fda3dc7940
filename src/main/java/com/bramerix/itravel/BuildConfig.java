package com.bramerix.itravel;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
