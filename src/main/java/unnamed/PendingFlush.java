/*
 * Callback contract: flush writes out the changes the implementer has buffered.
 */
package unnamed;

/**
 * Something holding buffered changes that are written out when flush is posted.
 */
public interface PendingFlush {
    void flush();
}
