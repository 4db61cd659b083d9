/*
 * Single-method factory turning a Dispatcher into a RequestHandle.
 */
package unnamed;

public interface RequestFactory2 {
    RequestHandle create(Dispatcher dispatcher);
}
