/*
 * apply carries out the held change; the caller decides when it runs.
 */
package unnamed;

/**
 * A change held back until it is posted, then applied at once.
 */
public interface DeferredUpdate {
    void apply();
}
