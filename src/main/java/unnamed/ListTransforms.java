/*
 * Returns a new LiveData that applies mapper to each value of source on the main thread, and only
 * while the result is observed.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import kotlin.jvm.functions.Function1;

/**
 * LiveData mapping helper (Transformations.map).
 */
public final class ListTransforms {
    private ListTransforms() {
    }

    public static LiveData apply(LiveData source, Function1 mapper) {
        return Transformations.map(source, mapper);
    }
}
