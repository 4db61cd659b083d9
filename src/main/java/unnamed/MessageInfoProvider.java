/*
 * One query: whether a given message class is handled.
 */
package unnamed;

/**
 * Tells whether it can describe a message class (serialized protocol-buffer message).
 */
public interface MessageInfoProvider {
    boolean isSupported(Class messageClass);
}
