/*
 * Immutable value holding one stored setlist's row id, name and uuid key, each set once in the
 * constructor.
 */
package unnamed;

import java.util.UUID;

/**
 * A stored setlist: row id, name and key (uuid).
 */
public final class SetlistRow {
    public final long id;
    public final String name;
    public final UUID key;

    public SetlistRow(long id, String name, UUID key) {
        this.id = id;
        this.name = name;
        this.key = key;
    }
}
