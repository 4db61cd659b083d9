/*
 * Functional interface, so a lambda can supply the action run on the holder.
 */
package unnamed;

/**
 * Receives the repository to act on.
 */
public interface Consumer2 {
    void accept(MultiTypeHolder holder);
}
