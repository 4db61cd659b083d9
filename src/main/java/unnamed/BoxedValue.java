/*
 * A wrapper whose getValue gives back the value it holds.
 */
package unnamed;

/**
 * A value wrapped in a box; getValue gives the value itself.
 */
public interface BoxedValue {
    Object getValue();
}
