/*
 * One-method callback whose execute runs work that was set up earlier.
 */
package unnamed;

/**
 * A call prepared earlier and run when posted.
 */
public interface PendingCall {
    void execute();
}
