/*
 * Immutable carrier of two untyped values plus a kind and a flag. Readers switch on kind to know
 * how to cast first and second.
 */
package unnamed;

/**
 * Two values handed on together, with a kind telling what they are and a flag. Kind 28: a
 * pending format update of the playback metrics (first the track Format, second the playback
 * session id). DispatchingCallback's stream of an account's user row reads the database from
 * first.
 */
public final class DataHolder {
    // The holder of nothing.
    public static final DataHolder DEFAULT = new DataHolder(0, null, null, false);

    /**
     * Check kind before casting first or second; DEFAULT uses 0 with both values null.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;

    public DataHolder(int kind, Object first, Object second, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }
}
