package unnamed;

/**
 * A result waiting for a pending sign-in step.
 */
public class PendingResult {
}
