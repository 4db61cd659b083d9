/*
 * Double dispatch over setlist entries, with one callback for songs and one for presets.
 */
package unnamed;

/**
 * Visits the entries of a setlist: songs and presets.
 */
public interface ItemVisitor {
    void attachRequest(SongItem song);

    void dispatchReceive(Preset preset);
}
