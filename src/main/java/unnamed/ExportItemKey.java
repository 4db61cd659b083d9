/*
 * Key for a selection set. Because equals and hashCode read only the uuid, two keys with the same
 * uuid but different items are equal, and two keys with a null uuid are also equal.
 */
package unnamed;

/**
 * A selected export item with its uuid. Equality and hash use the uuid alone, so a key with a
 * null item finds the selected one.
 */
public final class ExportItemKey {
    public final String uuid;
    public final Object item;

    public ExportItemKey(String uuid, Object item) {
        this.uuid = uuid;
        this.item = item;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ExportItemKey && java.util.Objects.equals(uuid, ((ExportItemKey) o).uuid);
    }

    @Override
    public int hashCode() {
        return uuid == null ? 0 : uuid.hashCode();
    }
}
