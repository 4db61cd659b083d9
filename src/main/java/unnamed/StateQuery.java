/*
 * Read-only queries over some state: two int values and six boolean flags.
 */
package unnamed;

public interface StateQuery {

    int getCountValue();

    int getLevelValue();

    boolean isFlagSet();

    boolean isCancelled();

    boolean isUpdated();

    boolean isStarted();

    boolean isLocked();

    boolean isReady();
}
