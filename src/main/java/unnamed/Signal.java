/*
 * A single-constant enum used where an event must carry some value.
 */
package unnamed;

/**
 * A value-less event pushed through a subject.
 */
public enum Signal {
    EMPTY
}
