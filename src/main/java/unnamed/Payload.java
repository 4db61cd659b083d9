/*
 * Lets follow-up actions read the repository that a finished task produced.
 */
package unnamed;

/**
 * The result of a task that carries the repository follow-up actions run on.
 */
public interface Payload {
    ActionRepository getRepository();
}
