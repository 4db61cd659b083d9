package unnamed;

/**
 * Produces a result off the main thread; its failure goes to the waiting task.
 */
public interface ResultProvider {
    Object fetch() throws Exception;
}
