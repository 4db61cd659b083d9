/*
 * Prepares a TaskHandle for a TaggedCallback and can be reset.
 */
package unnamed;

public interface TaskLauncher {
    TaskHandle prepare(TaggedCallback cb);

    void reset();
}
