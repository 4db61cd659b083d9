/*
 * Exposes SharedState.DEFAULT through one static field, named shared.
 */
package unnamed;

public abstract class SharedInstances {
    public static final SharedState shared = SharedState.DEFAULT;
}
