/*
 * A single-method interface with no arguments and an untyped result, so callers cast the result
 * themselves.
 */
package unnamed;

/**
 * A step that takes no input: invoke carries it out and gives its outcome (a Task where it runs
 * later). TaggedCallback kind 12 hands one to an ActionRepository; TypedFunction kind 3 invokes one.
 */
public interface Action {
    Object invoke();
}
