/*
 * Single-method consumer of an untyped value.
 */
package unnamed;

/**
 * Takes the value a click hands over (ClickHandler3 kind 17: the holder's value).
 */
public interface Receiver {
    void accept(Object value);
}
