package unnamed;

import java.util.ArrayList;

/**
 * A named collection of presets and songs, as keys (PresetSongKey).
 */
public class ItemCollection {
    public String name;
    public final ArrayList items = new ArrayList();
}
