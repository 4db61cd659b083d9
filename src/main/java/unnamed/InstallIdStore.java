/*
 * Returns a random UUID install id, creating and saving it in private preferences on the first
 * call and returning the stored value after that.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Random install id kept in the "trail" preferences; created on first use.
 */
public final class InstallIdStore {
    public final Context context;
    // Cached by SessionRecorder under this object's lock.
    public String installId;

    public InstallIdStore(Context context) {
        this.context = context.getApplicationContext();
    }

    public String loadInstallId() {
        SharedPreferences prefs = context.getSharedPreferences("trail", Context.MODE_PRIVATE);
        String id = prefs.getString("install_id", null);
        // An empty stored string counts as missing, so a blank value is replaced by a new UUID.
        if (id == null || id.isEmpty()) {
            id = UUID.randomUUID().toString();
            // apply writes asynchronously, so the new id is returned without waiting for the disk
            // write.
            prefs.edit().putString("install_id", id).apply();
        }
        return id;
    }
}
