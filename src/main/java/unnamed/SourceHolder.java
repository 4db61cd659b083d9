/*
 * Two untyped mutable references, both null until set; callers cast them to what they expect.
 */
package unnamed;

/**
 * A media source with the listener its events go to.
 */
public class SourceHolder {
    public Object listener;
    // The LiveData told which controller now drives this source (PrefsTaskRunner kind 11).
    public Object target;
}
