/*
 * A single-method callback; callers run it and take its return value, which may be null.
 */
package unnamed;

/**
 * A unit of work run on a background thread (inside the caller's lock or transaction); returns
 * its result or null.
 */
public interface BackgroundWork {
    Object runInBackground();
}
