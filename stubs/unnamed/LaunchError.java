package unnamed;

/**
 * Stands in for androidx.credentials' error for a credential selector UI that could not be
 * launched (sign-in, kept as a plain stand-in). type is the error kind code.
 */
public class LaunchError extends Exception {
    public final int type;

    public LaunchError(String message, int type) {
        super(message);
        this.type = type;
    }
}
