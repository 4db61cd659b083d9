/*
 * Caches a JSON record kept in preferences. The first read parses the stored string once, later
 * reads return the cache, and write stores and caches together. The loaded flag, not a null cache,
 * records that the read happened, so a missing or broken record is not parsed again.
 */
package unnamed;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The install-referrer record kept under "install" in the "trail" preferences, loaded lazily.
 * Access is synchronized on this object.
 */
public final class InstallInfoProvider {
    public Object prefs;
    public JSONObject cached;
    public boolean loaded;

    public InstallInfoProvider() {
    }

    // Returns the stored record, or null when none is stored or it cannot be parsed.
    public synchronized JSONObject read() {
        if (!loaded) {
            // prefs must already hold a SharedPreferences; null throws NullPointerException and
            // any other type throws ClassCastException.
            String json = ((SharedPreferences) prefs).getString("install", null);
            JSONObject value = null;
            if (json != null) {
                try {
                    value = new JSONObject(json);
                } catch (JSONException e) {
                    value = null;
                }
            }
            cached = value;
            loaded = true;
        }
        return cached;
    }

    public JSONObject getInstallInfo() {
        return read();
    }

    public synchronized void write(JSONObject info) {
        ((SharedPreferences) prefs).edit().putString("install", info.toString()).apply();
        // The cache keeps the same object that was passed in, so later changes to it appear in
        // reads until the next write.
        cached = info;
        loaded = true;
    }
}
