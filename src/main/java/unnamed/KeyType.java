/*
 * Three key kinds; LibraryQuery maps stored item_type text onto them by upper-casing it.
 */
package unnamed;

/**
 * What a PresetSongKey names: a preset, a song or a library entry (collection item types
 * "preset", "song", "library").
 */
public enum KeyType {
    PRESET,
    SONG,
    LIBRARY
}
