/*
 * BackCallbackBase subclass with no behavior of its own; the int constructor ignores its argument.
 */
package unnamed;

public final class PlaceholderFragment extends BackCallbackBase {
    public PlaceholderFragment() {
    }

    public PlaceholderFragment(final int i) {
    }
}
