/*
 * An AuthEvent with a mutable verificationId that is null until set.
 */
package unnamed;

/**
 * Automatic code retrieval timed out.
 */
public class RetrievalTimeoutEvent implements AuthEvent {
    public String verificationId;
}
