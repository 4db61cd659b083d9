/*
 * A single query: given a message class, it reports whether this factory handles it.
 */
package unnamed;

/**
 * Tells whether it can describe a message class (protobuf message-info lookup).
 */
public interface InfoFactory {
    boolean isSupported(Class<?> messageType);
}
