/*
 * subscribe registers a Runnable to call on change and returns a Runnable for cancelling it.
 */
package unnamed;

/**
 * A source that delivers values to one listener at a time until the subscription is cancelled.
 */
public interface SourceData {
    Runnable subscribe(Runnable onChanged);
}
