/*
 * Carries the verification id of the sent code, in a mutable field.
 */
package unnamed;

/**
 * The verification code was sent.
 */
public class CodeSentEvent implements AuthEvent {
    public String verificationId;
}
