/*
 * Keeps session trail files under the app's files directory: the current session in
 * trail/active.json and finished sessions as trail/queue/<sessionId>.json. recoverActive inspects
 * a leftover active file. It deletes the file when the session id is missing or the trail is too
 * small, moves a substantial trail into the queue through archiveActive, and leaves an unreadable
 * file where it is. listQueued returns queued files oldest first, and deleteFile removes a file
 * once it has been handled.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class TrailStore {
    public final File queueDir;
    public final File trailDir;

    public TrailStore(Context context) {
        trailDir = new File(context.getFilesDir(), "trail");
        queueDir = new File(trailDir, "queue");
        // Both directories are created up front so that later listing and renaming find them.
        trailDir.mkdirs();
        queueDir.mkdirs();
    }

    public List<File> listQueued() {
        // Only names ending in .json count; listFiles returns null when the directory cannot be
        // read, and that case is treated as empty.
        File[] files = queueDir.listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null || files.length == 0) {
            return Collections.emptyList();
        }
        List<File> out = new ArrayList<>(files.length);
        Collections.addAll(out, files);
        // Sorted by modification time, so the oldest archived session comes first.
        Collections.sort(out, Comparator.comparingLong(File::lastModified));
        return out;
    }

    public void archiveActive(String sessionId) {
        File active = new File(trailDir, "active.json");
        if (!active.exists()) return;
        File target = new File(queueDir, sessionId + ".json");
        // Files.move is the fallback when renameTo fails. Without REPLACE_EXISTING it fails if the
        // target already exists, and any failure leaves active.json in place.
        if (!active.renameTo(target)) {
            try {
                Files.move(active.toPath(), target.toPath());
            } catch (IOException ignore) {
            }
        }
    }

    public void recoverActive() {
        File active = new File(trailDir, "active.json");
        if (!active.exists()) return;
        JSONObject body = null;
        try {
            byte[] bytes = Files.readAllBytes(active.toPath());
            Object value = new JSONTokener(new String(bytes, StandardCharsets.UTF_8)).nextValue();
            if (value instanceof JSONObject) {
                body = (JSONObject) value;
            }
        } catch (IOException | JSONException | RuntimeException ignore) {
            // An unreadable or malformed file is treated as absent.
        }
        if (body == null) return;
        // Without a session id there is no queue name to archive under, so the file is dropped.
        String sid = body.optString("session_id", "");
        if (sid.isEmpty()) {
            active.delete();
            return;
        }
        JSONArray events = body.optJSONArray("events");
        int eventsCount = events == null ? 0 : events.length();
        JSONObject counters = body.optJSONObject("counters");
        int countersCount = counters == null ? 0 : counters.length();
        // At most one event and no counters means nothing worth keeping; for example, one event
        // and an empty counters object gets deleted.
        if (eventsCount <= 1 && countersCount == 0) {
            active.delete();
            return;
        }
        // archiveActive looks active.json up again by path and moves it to queue/<sid>.json.
        archiveActive(sid);
    }

    public void deleteFile(File f) {
        // A file that does not exist counts as already removed; delete is attempted only on an
        // existing file.
        if (f.exists() && !f.delete()) {
            new IOException("Trail: failed to delete " + f.getAbsolutePath());
        }
    }
}
