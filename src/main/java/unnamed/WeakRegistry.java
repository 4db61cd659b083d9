/*
 * Provides a singleton INSTANCE and a static WeakHashMap, whose keys are referenced weakly.
 */
package unnamed;

import java.util.WeakHashMap;

public final class WeakRegistry {
    public static final WeakRegistry INSTANCE = new WeakRegistry();
    public static final WeakHashMap instances = new WeakHashMap();
}
