package com.star.starchat;

/**
 * Build constants of the app (what Android's build would generate; Maven generates none).
 * MainApplication copies them into BuildConfigBase at start.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.star.starchat";
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.0";
    /** Distribution channel reported to the backend and the analytics SDK. */
    public static final String CHANNEL = "local_test";
    /** The app's id at the backend (AppDataManager.APP_ID_STARCHAT). */
    public static final int APP_ID = 6667;
    /** Umeng app key; blank in this build, so the analytics SDK stays uninitialised. */
    public static final String UMENG_APP_KEY = "";

    private BuildConfig() {
    }
}
