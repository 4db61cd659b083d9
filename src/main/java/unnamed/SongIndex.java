/*
 * categories caches KeyType.values() once, because each values() call returns a fresh array.
 */
package unnamed;

import java.util.HashMap;

/**
 * Songs by key; a song name is looked up under the key types in categories order.
 */
public class SongIndex {
    public static final KeyType[] categories = KeyType.values();

    public final HashMap entries = new HashMap();
}
