/*
 * Checked exception carrying ErrorDetails; every instance's message is Info.describe(5).
 */
package unnamed;

public final class ServiceException extends Exception {
    public final ErrorDetails details;

    public ServiceException(final ErrorDetails details) {
        super(Info.describe(5));
        this.details = details;
    }
}
