/*
 * Stores sync's own settings in the private SharedPreferences file named sync. It creates and
 * keeps this installation's id on first request, stores the server URL and normalizes it when
 * read, and writes checkpoints as three keys in one edit.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Sync's own settings (prefs file "sync"): this installation's id, the server address and the
 * last revision checkpoint.
 */
public final class SyncSettings {
    // No address is built into the app: the setting points sync at this machine unless changed.
    public static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8080/";

    /**
     * Every getter and setter reads or writes this one file, not the app's main preferences.
     */
    public final SharedPreferences prefs;

    public SyncSettings(Context context) {
        this.prefs = context.getSharedPreferences("sync", Context.MODE_PRIVATE);
    }

    /**
     * Made once per installation and kept; sent as X-Installation-ID.
     */
    public final synchronized String getInstallationId() {
        String id = prefs.getString("installation_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("installation_id", id).apply();
        }
        return id;
    }

    public final String getServerUrl() {
        // The default applies only when no server_url has been stored.
        String url = prefs.getString("server_url", DEFAULT_SERVER_URL);
        // Retrofit needs the base URL to end with a slash.
        return url.endsWith("/") ? url : url + "/";
    }

    public final void setServerUrl(String url) {
        // Stored exactly as given; the trailing slash is added on read by getServerUrl.
        prefs.edit().putString("server_url", url).apply();
    }

    /**
     * Remembers where the account stood at its last checkpoint (every 20 revisions).
     */
    public final void saveCheckpoint(String accountId, int epochId, long revision) {
        // All three keys go in one edit, so they are committed together and a checkpoint is never
        // half written.
        prefs.edit().putString("checkpoint_account", accountId).putInt("checkpoint_epoch", epochId).putLong("checkpoint_revision", revision).apply();
    }
}
