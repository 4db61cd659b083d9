/*
 * Rebuilds cached remote settings from the default preferences by keeping only entries whose keys
 * match the encoding RemoteSettings writes.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Map;

/**
 * Remote settings as last fetched: a RemoteSettings on the default preferences with the cached
 * values loaded, the same way MetronomeBeatsActivity loads them on start.
 */
public final class RemoteConfigs {

    private RemoteConfigs() {
    }

    public static RemoteSettings get(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The settings object wraps the same preferences; its cache is filled below instead of
        // being fetched.
        RemoteSettings settings = new RemoteSettings(prefs);
        // Cached values are stored under the encoded key; unreadable entries are skipped.
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            Object value = entry.getValue();
            String key = decodeKey(entry.getKey());
            // Only keys that RemoteSettings.encodeKey wrote round-trip; plain settings are skipped.
            if (value instanceof String && key != null && RemoteSettings.encodeKey(key).equals(entry.getKey())) {
                // The cache gets the decoded key and the stored value as it is.
                settings.cache.put(key, value);
            }
        }
        return settings;
    }

    public static String decodeKey(String stored) {
        try {
            // Flag 0 is Base64.DEFAULT; the decoded bytes are read as UTF-8.
            return new String(android.util.Base64.decode(stored, 0), java.nio.charset.StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            // Keys that are not valid Base64 make decode throw, and they come back as null, which
            // the caller skips.
            return null;
        }
    }
}
