/*
 * A LongSparseArray under its own name, with no added behavior or state.
 */
package unnamed;

import androidx.collection.LongSparseArray;

/**
 * Relation map of the DAO loaders: row id to the loaded value (a LongSparseArray).
 */
public class LongMap<V> extends LongSparseArray<V> {
    public LongMap() {
        super();
    }
}
