/*
 * Plain mutable holder for one saved profile's id, name, and creation and update times.
 */
package unnamed;

import java.util.UUID;

/**
 * A row of a saved profile (named, with creation and change times).
 */
public class KeyMappingProfileRow {
    public UUID id;
    public String name;
    public long createdAt;
    public long updatedAt;
}
