/*
 * Contract with one check: whether message info can be made for a class.
 */
package unnamed;

/**
 * The same message-info lookup as InfoFactory, for the play-services copy of protobuf.
 */
public interface ShadedInfoFactory {
    boolean isSupported(Class<?> messageType);
}
