/*
 * Holds no state; DEFAULT is one shared instance for callers.
 */
package unnamed;

/**
 * Where decoded images go; DEFAULT drops them.
 */
public class ImageOutputs {
    public static final ImageOutputs DEFAULT = new ImageOutputs();
}
