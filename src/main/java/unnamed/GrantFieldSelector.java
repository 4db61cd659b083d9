/*
 * Maps an ItemMetadata to one of its fields as a string, for use as a sort key. The same class
 * serves all fields, and kind chooses which one. Mapping null to "" keeps string comparators from
 * failing on missing values.
 */
package unnamed;

import java.util.function.Function;

/**
 * Sort key of an ItemMetadata for the sync hash (PlatformUtils.computeGrantsHash): kind 2 the
 * entity type, kind 3 the item id, any other kind the server version (as text). A null field
 * sorts as "".
 */
public final class GrantFieldSelector implements Function<Object, String> {
    public final int kind;

    public GrantFieldSelector(int kind) {
        this.kind = kind;
    }

    @Override
    public String apply(Object obj) {
        // The cast throws ClassCastException for anything that is not an ItemMetadata.
        ItemMetadata item = (ItemMetadata) obj;
        String value;
        switch (this.kind) {
            case 2:
                value = item.entityType;
                break;
            case 3:
                value = item.itemId;
                break;
            default:
                // The version is turned into text, so these keys compare as strings ("10" sorts
                // before "9"), not as numbers.
                value = String.valueOf(item.serverVersion);
                break;
        }
        return value == null ? "" : value;
    }
}
