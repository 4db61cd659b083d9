package com.melvario.metronome;

/**
 * Build constants, as the Android build writes them. ACRA reads this class (setBuildConfigClass)
 * for reports; the values follow the manifest.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.melvario.metronome";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 177;
    public static final String VERSION_NAME = "7.7.0";
}
