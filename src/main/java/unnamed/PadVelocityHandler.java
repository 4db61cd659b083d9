/*
 * Chains velocity listeners: the pad is updated first, so it already shows the stroke when the
 * next listener runs.
 */
package unnamed;

/**
 * Velocity listener of one pad: a chosen stroke is shown on the pad and passed on to the grid's
 * listener, if any.
 */
public final class PadVelocityHandler implements VelocityListener {
    public final PadView pad;
    public final VelocityListener next;

    public PadVelocityHandler(PadView pad, VelocityListener next) {
        this.pad = pad;
        this.next = next;
    }

    @Override
    public void onSelected(Mode velocity) {
        pad.setVelocity(velocity);
        // With no next listener only the pad is updated.
        if (next != null) {
            next.onSelected(velocity);
        }
    }
}
