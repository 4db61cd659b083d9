/*
 * Decides which files in the trail queue directory to pick up. The kind is fixed at construction
 * and chooses the test.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * File filters for the trail queue. Kind 1 accepts every plain file (queued or partly written).
 */
public final class QueueFileFilter implements FileFilter {
    public final int kind;

    public QueueFileFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean accept(File file) {
        // Kind 1 checks only that the path is a regular file.
        switch (kind) {
            case 1:
                return file.isFile();
            default:
                // Every other kind checks only the name's ending, without checking that the path
                // is a file. For example, "a.json" passes but "a.json.tmp" does not.
                return file.getName().endsWith(".json");
        }
    }
}
