/*
 * Delegates to Room's RelationUtil, which calls fetch on the whole map, or on smaller chunks of it
 * when there are too many keys to bind at once.
 */
package unnamed;

import androidx.collection.LongSparseArray;
import androidx.room.util.RelationUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Splits a relation map of more than 999 keys into chunks SQLite can bind (Room's
 * RelationUtil.recursiveFetchLongSparseArray).
 */
public final class LongMapChunks {
    private LongMapChunks() {
    }

    public static void forEachChunk(LongSparseArray map, boolean isRelationCollection, Function1<LongSparseArray, Unit> fetch) {
        RelationUtil.recursiveFetchLongSparseArray(map, isRelationCollection, fetch);
    }
}
