/*
 * Distinguishes the two kinds of setlist entry, presets and songs.
 */
package unnamed;

/**
 * Kind of an entry of a setlist.
 */
public enum ItemType {
    PRESET,
    SONG
}
