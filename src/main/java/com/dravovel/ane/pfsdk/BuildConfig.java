package com.dravovel.ane.pfsdk;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
