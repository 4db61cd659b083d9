package unnamed;

import java.util.HashSet;

/**
 * The checked items of a pick list (keys of presets and songs).
 */
public class PresetChangeListener {
    public final HashSet selectedItems = new HashSet();

    public void setPresetSelected(PresetSongKey key, boolean selected) {
        if (selected) {
            selectedItems.add(key);
        } else {
            selectedItems.remove(key);
        }
    }
}
