/*
 * Converts a LiveData value of SearchResults in one of two ways chosen by kind. Kind 16 wraps
 * items and setsByName in a CollectionState and passes null through as null. Every other kind
 * publishes the value to PresetStore.latest and returns its items.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

/**
 * Value mappings for LiveData (Transformations.map). Kind 15: the collections (SearchResults) to
 * their refs in order, the list the library filters. Kind 16: the collections as a CollectionState.
 */
public final class MappingFunction implements Function1<Object, Object> {
    public final int kind;

    public MappingFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 16: {
                SearchResults results = (SearchResults) value;
                return results != null ? new CollectionState(results.items, results.setsByName) : null;
            }
            default:
                // The loaded collections are also kept for the library presenter (PresetStore.latest).
                PresetStore.latest = (SearchResults) value;
                // A null value yields an empty list rather than null, and PresetStore.latest has
                // already been set to null at this point.
                return value != null ? ((SearchResults) value).items : new ArrayList();
        }
    }
}
