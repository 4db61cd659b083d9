/*
 * Contract for a component: report whether it is enabled, apply NetworkRequest records, set a
 * label.
 */
package unnamed;

public interface StateController {
   boolean isEnabled();

   void applyEffects(NetworkRequest... records);

   void setLabel(String text);
}
