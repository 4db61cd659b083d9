package unnamed;

/**
 * Stands in for androidx.credentials' error delivered when a selector UI session fails (not
 * served). type is the error kind code.
 */
public class SelectorError extends Exception {
    public final int type;

    public SelectorError(String message, int type) {
        super(message);
        this.type = type;
    }
}
