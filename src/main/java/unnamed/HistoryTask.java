/*
 * A Runnable that records a song play in play_history. It does the database work on whatever
 * thread runs it, so it should be posted off the main thread.
 */
package unnamed;

import com.melvario.metronome.persistence.MetronomeDb;

/**
 * Play history writes. Kind 0: a song was opened for playback; its play_history row ("song",
 * uuid) gets the time and one more play.
 */
public final class HistoryTask implements Runnable {
    public final TaskStore store;
    public final String uuid;
    public final int kind;

    public HistoryTask(TaskStore store, String uuid, int kind) {
        this.store = store;
        this.uuid = uuid;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            // The DAO comes from the repository's secondary object, which must be a MetronomeDb or
            // the cast throws ClassCastException. Only IllegalArgumentException is caught below,
            // so any other failure propagates to the executor.
            MultiTypeHolder.recordUsage(((MetronomeDb) store.repository.secondary).getSongDao(), "song", uuid);
        } catch (IllegalArgumentException e) {
            // not a uuid: nothing to record
        }
    }
}
