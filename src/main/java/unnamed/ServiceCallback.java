/*
 * Marker interface that adds nothing to what Resolver2 declares.
 */
package unnamed;

public interface ServiceCallback extends Resolver2 {
}
