/*
 * Mirrors one list of the older export format: the list's name and the string keys of the presets
 * it contains.
 */
package unnamed;

import java.util.List;

/**
 * An exported list of presets in the older file format (object with "presets"): a name and the
 * keys of its presets.
 */
public final class PresetList {
    public String name;
    public List<String> presets;
}
