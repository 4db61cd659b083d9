/*
 * Two-method visitor: callers invoke the method that matches the item's kind.
 */
package unnamed;

/**
 * Visits a library item by its kind: a preset or a song.
 */
public interface LibraryItemVisitor {
    void visitPreset(Preset preset);

    void visitSong(SongData song);
}
