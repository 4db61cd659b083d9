/*
 * Derives the preference file name from the package name and opens it in private mode.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preference file (ad-free period, remote-offer stamps, key handling choices).
 */
public final class PreferenceHelper {

    private PreferenceHelper() {
    }

    public static String getPreferencesName(Context context) {
        // For the package com.example.app, this gives com.example.app_preferences.
        return context.getPackageName() + "_preferences";
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(getPreferencesName(context), Context.MODE_PRIVATE);
    }
}
