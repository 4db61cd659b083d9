/*
 * A single mutable boolean, false until a caller sets it.
 */
package unnamed;

/**
 * An on/off switch read before forwarding row changes.
 */
public class VisibilityFlag {
    public boolean enabled;
}
