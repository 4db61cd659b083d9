/*
 * Final MessageException subtype whose constructor only passes its message to the superclass.
 */
package unnamed;

public final class NamedMessageException extends MessageException {
    public NamedMessageException(String message) {
        super(message);
    }
}
