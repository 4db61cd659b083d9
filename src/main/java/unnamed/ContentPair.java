/*
 * Queues each imported item into the session as the visitor reaches it.
 */
package unnamed;

/**
 * Kind 22 visits the entries of an imported setlist and queues each song and preset into the
 * import session.
 */
public class ContentPair implements ItemVisitor {
    public final ImportSession session;
    public final int kind;

    public ContentPair(ImportSession session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public void attachRequest(SongItem song) {
        // seenKeys.add returns false for a uuid already seen, so a song listed twice is queued
        // once; presets skip this check and are queued every time.
        if (session.seenKeys.add(song.uuid)) {
            session.pendingItems.add(song);
        }
    }

    @Override
    public void dispatchReceive(Preset preset) {
        session.pendingItems.add(preset);
    }
}
