/*
 * Backed by a LinkedHashMap, so iteration follows first insertion, and re-putting an existing key
 * keeps its place.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Entries registered under a key, in registration order.
 */
public class KeyedRegistry {
    public final Map entries = new LinkedHashMap();

    public KeyedRegistry() {
    }
}
