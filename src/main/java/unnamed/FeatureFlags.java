/*
 * Flags are stored as text and read as booleans. A fractional value turns the flag on for installs
 * whose saved random bucket is below that fraction.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Remote-tunable flags with defaults. values holds each flag's text; a saved preference under
 * prefKey(name) overrides it. A flag whose value is a fraction is on for that share of installs
 * (a fixed random bucket per install).
 */
public final class FeatureFlags {
    public final SharedPreferences preferences;
    public final ConcurrentHashMap values = new ConcurrentHashMap();

    public FeatureFlags(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static String prefKey(String name) {
        return "flag_" + name;
    }

    /**
     * A missing flag reads false. "true" and "false" match in any letter case. Other text is
     * parsed as a number, so "0.25" is true only when the bucket is below 0.25. Text that does not
     * parse reads false.
     */
    public boolean getBoolean(String name) {
        Object value = values.get(name);
        if (value == null) {
            return false;
        }
        String text = value.toString();
        if ("true".equalsIgnoreCase(text)) {
            return true;
        }
        if ("false".equalsIgnoreCase(text)) {
            return false;
        }
        double fraction;
        try {
            fraction = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return false;
        }
        // The bucket is in [0, 1), so "1" is always true and "0" is never true.
        return bucket() < fraction;
    }

    private float bucket() {
        // -1 means no bucket has been drawn yet. Once stored, the bucket stays fixed, so an
        // install gets the same answer on every run.
        float bucket = preferences.getFloat("flag_bucket", -1f);
        if (bucket < 0f) {
            bucket = (float) Math.random();
            preferences.edit().putFloat("flag_bucket", bucket).apply();
        }
        return bucket;
    }
}
