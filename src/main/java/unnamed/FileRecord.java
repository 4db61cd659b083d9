/*
 * Mutable holder of one File reference; it stores nothing else.
 */
package unnamed;

import java.io.File;

/**
 * A file entry (SortComparator kind 10: oldest first). The first commit calls it FileEntry, a
 * name that elsewhere stands for okio's Path.
 */
public final class FileRecord {
    public File file;
}
