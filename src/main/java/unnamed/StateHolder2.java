/*
 * Exposes a SelfSupplier state and whether the holder is active.
 */
package unnamed;

public interface StateHolder2 {
   SelfSupplier getState();

   boolean isActive();
}
