/*
 * A single-method callback that maps one Integer index to an answer.
 */
package unnamed;

/**
 * Answers for one index; DispatchFunction kind 4 wraps it as a function of the index.
 */
public interface IndexFilter {
    Object accepts(Integer index);
}
