package com.dravevia.thenewmasai;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
