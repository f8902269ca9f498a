package com.lannorex.nsdlm.dl;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
