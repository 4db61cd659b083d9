/*
 * Delivers a PlaybackCounters snapshot to whatever listener the source holds in its second slot.
 */
package unnamed;

/**
 * Kind 3 hands the decoder counters to the listener held as second of the source.
 */
public class CounterRunnable implements Runnable {
    public final int kind;
    public final BaseDataSource source;
    public final PlaybackCounters counters;

    public CounterRunnable(int kind, BaseDataSource source, PlaybackCounters counters) {
        this.kind = kind;
        this.source = source;
        this.counters = counters;
    }

    @Override
    public void run() {
        // The slot is read when run executes, not when the runnable is built. A null or
        // non-listener value delivers nothing.
        Object listener = source.second;
        if (listener instanceof CounterListener) {
            ((CounterListener) listener).onCounters(counters);
        }
    }

    /** Told of decoder counters. */
    public interface CounterListener {
        void onCounters(PlaybackCounters counters);
    }
}
