package com.tencent.ixladex;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
