/*
 * Selection listener that forwards the chosen preset to the owner's dispatchEvent, whatever its
 * kind.
 */
package unnamed;

/**
 * Merged fragment callback. Kind 2: a preset picked in a list goes to the list fragment's
 * dispatchEvent (its parent, if that handles selection, or the navigator).
 */
public final class FragmentAction implements SelectionListener {
    public final Object owner;
    public final int kind;

    public FragmentAction(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void select(Preset preset) {
        switch (kind) {
            default:
                ((ListStateFragment) owner).dispatchEvent(preset);
                return;
        }
    }
}
