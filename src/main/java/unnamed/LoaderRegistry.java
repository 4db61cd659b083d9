/*
 * Entries stay in registration order, so when several registered pairs fit, the earliest one wins.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Image-model loaders by (model class, data class): build() asks the first factory registered for
 * a matching pair to make its loader.
 */
public final class LoaderRegistry {
    public final ArrayList<Object[]> entries = new ArrayList<>();

    public void append(Class modelClass, Class dataClass, RendererFactory factory) {
        entries.add(new Object[] {modelClass, dataClass, factory});
    }

    public DataFetcherFactory build(Class modelClass, Class dataClass) {
        for (Object[] entry : entries) {
            // A pair matches when its classes are the same as the requested ones or supertypes of
            // them; an entry for Object matches any model.
            if (((Class) entry[0]).isAssignableFrom(modelClass) && ((Class) entry[1]).isAssignableFrom(dataClass)) {
                return ((RendererFactory) entry[2]).createRenderer(this);
            }
        }
        // Reached only when no entry fits.
        throw new IllegalStateException("No loader for " + modelClass + " -> " + dataClass);
    }
}
