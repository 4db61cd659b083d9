/*
 * Kinds of played items; LibraryItemRef pairs one with the item's id.
 */
package unnamed;

/**
 * What a library list entry stands for; play history stores it as "preset", "song" or "library".
 */
public enum LibraryItemKind {
    PRESET,
    SONG,
    LIBRARY
}
