/*
 * Holds one long value that code can read and overwrite in place.
 */
package unnamed;

/**
 * A mutable long a lambda can write into (Kotlin's Ref.LongRef).
 */
public final class LongHolder {
    public long value;
}
