/*
 * A static helper with a private constructor, so no instances are made.
 */
package unnamed;

import androidx.collection.LongSparseArray;
import androidx.room.util.RelationUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Loads a relation map of more than 999 keys in chunks (Room's
 * RelationUtil.recursiveFetchLongSparseArray).
 */
public final class BatchUtil {
    private BatchUtil() {
    }

    /**
     * fetch is called by RelationUtil for each chunk of map, and isRelationCollection is passed
     * through unchanged.
     */
    public static void runBatched(LongSparseArray map, boolean isRelationCollection, Function1<LongSparseArray, Unit> fetch) {
        RelationUtil.recursiveFetchLongSparseArray(map, isRelationCollection, fetch);
    }
}
