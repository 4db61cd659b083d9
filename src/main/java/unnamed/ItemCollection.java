/*
 * A Gson-mapped collection made of a name and a raw list of item keys, which is empty by default.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A named collection of presets and songs, as keys (PresetSongKey).
 */
public class ItemCollection {
    public String name;
    // The import (ImportFragment.parseStream) tells a collection by this key.
    @SerializedName("collection_items")
    public final ArrayList items = new ArrayList();
}
