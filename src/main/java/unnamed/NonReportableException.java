/*
 * Carries only a message; being checked, it must be caught or declared.
 */
package unnamed;

/**
 * An expected failure that the crash reporter must not receive.
 */
public class NonReportableException extends Exception {
    public NonReportableException(String message) {
        super(message);
    }
}
