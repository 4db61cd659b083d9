/*
 * Empty subinterface of MarkerBase that declares no members of its own.
 */
package unnamed;

public interface Marker extends MarkerBase {
}
