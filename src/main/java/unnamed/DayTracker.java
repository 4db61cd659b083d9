/*
 * Holds the DataStore key for the day counter and turns timestamps into day strings.
 */
package unnamed;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Tracks on which days something happened, in DataStore preferences: each string-set entry holds
 * day strings, and DAY_COUNT_KEY counts the entries that hold today (DispatchFunction kind 2 prunes
 * them).
 */
public final class DayTracker {
    public static final Preferences.Key DAY_COUNT_KEY = PreferencesKeys.longKey("day_count");

    // The local calendar day of the given time, e.g. "2024-03-09".
    public String dayString(long timeMillis) {
        // A new formatter on each call avoids sharing a SimpleDateFormat between threads. It uses
        // the device's default time zone, so the same instant can fall on different days on
        // different devices.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(timeMillis));
    }
}
