/*
 * Plain mutable record of a parsed SoundFont. All fields start null or 0 until the loader fills
 * them, and the list fields are raw ArrayLists whose elements callers cast.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A loaded SoundFont (SoundFontLoader.data): its presets with their voices, and the raw chunk
 * lists the loader keeps while it links zones to generators. sampleData is dropped once the
 * samples are split out.
 */
public final class SoundFontData {
    public ArrayList presets;
    public long infoSize;
    public byte[] sampleData;
    public ArrayList presetBags;
    public ArrayList presetGenerators;
    public ArrayList instruments;
    public ArrayList instrumentBags;
    public ArrayList instrumentGenerators;
    public ArrayList sampleHeaders;
}
