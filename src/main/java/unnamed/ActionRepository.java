/*
 * The result is untyped; what it means depends on the implementation and on the action given.
 */
package unnamed;

/**
 * Carries out Actions: TaggedCallback kind 12 hands it the action once the task that produced the
 * repository's Payload succeeded, and passes on what handle returns.
 */
public interface ActionRepository {
    Object handle(Action action);
}
