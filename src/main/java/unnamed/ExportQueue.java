/*
 * Static list of pending recordings. CopyOnWriteArrayList lets the service iterate while other
 * threads add or remove entries, without ConcurrentModificationException. find compares each
 * recording's uri string with the location and returns the first match, and remove drops only that
 * first match.
 */
package unnamed;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Exports waiting for ExportService, keyed by their uri's string form.
 */
public final class ExportQueue {
    public static final List<Recording> pending = new CopyOnWriteArrayList<>();

    public ExportQueue() {
    }

    public static Optional<Recording> find(String location) {
        for (Recording recording : pending) {
            if (recording.uri.toString().equals(location)) {
                return Optional.of(recording);
            }
        }
        return Optional.empty();
    }

    public static void remove(String location) {
        Optional<Recording> recording = find(location);
        if (recording.isPresent()) {
            pending.remove(recording.get());
        }
    }
}
