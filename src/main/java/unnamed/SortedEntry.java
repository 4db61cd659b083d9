/*
 * Mutable map entry owned by a SortedEntryMap and ordered by its key, so a list of entries sorts
 * by key. equals and hashCode follow the Map.Entry contract: any entry with an equal key and value
 * matches. setValue asks the owning map to check that it is mutable before replacing the value.
 */
package unnamed;

import java.util.Map;

public final class SortedEntry implements Map.Entry, Comparable {
    public final SortedEntryMap map;
    public final Comparable key;
    public Object value;

    public SortedEntry(SortedEntryMap map, Comparable key, Object value) {
        this.map = map;
        this.key = key;
        this.value = value;
    }

    public final Comparable getComparable() {
        return this.key;
    }

    @Override
    public final int compareTo(Object obj) {
        // Unlike equals and hashCode, this comparison assumes a non-null key and requires the
        // other object to be a SortedEntry.
        return this.key.compareTo(((SortedEntry) obj).key);
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        return safeEquals(this.key, entry.getKey()) && safeEquals(this.value, entry.getValue());
    }

    private static boolean safeEquals(Object obj, Object obj2) {
        return obj == null ? obj2 == null : obj.equals(obj2);
    }

    public final Object getKey() {
        return this.key;
    }

    public final Object getValue() {
        return this.value;
    }

    public final int hashCode() {
        int keyHash;
        Comparable comparable = this.key;
        int valueHash = 0;
        if (comparable == null) {
            keyHash = 0;
        } else {
            keyHash = comparable.hashCode();
        }
        if (this.value != null) {
            valueHash = this.value.hashCode();
        }
        // Null key or value counts as hash 0; for example, a null key with value hash 5 gives 5.
        return keyHash ^ valueHash;
    }

    public final Object setValue(Object obj) {
        this.map.checkMutable();
        Object oldValue = this.value;
        this.value = obj;
        return oldValue;
    }

    public final String toString() {
        return Geometry.concat(String.valueOf(this.key), "=", String.valueOf(this.value));
    }
}
