/*
 * The name is fixed at construction, while uuid, id and key start null and are filled in once the
 * collection is stored.
 */
package unnamed;

/**
 * A user collection as lists and dialogs show it: its name and, once stored, its uuid.
 */
public final class ItemRef {
    public final String name;
    /**
     * Null until assigned; ItemWithMembers copies it as the uuid the export writes.
     */
    public String uuid;
    // The collection's id (key of its member set; also its navigation row id).
    public String id;
    // The collection key used by the repository (same value as id once stored).
    public String key;

    public ItemRef(String name) {
        this.name = name;
    }
}
