/*
 * Contract for an object that reports whether it is active and exposes its ActiveTarget.
 */
package unnamed;

public interface ActiveSource {
    boolean isActive();

    ActiveTarget getTarget();
}
