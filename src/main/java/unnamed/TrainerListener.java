/*
 * Holds the controller in a field that is not final, so it can be swapped or cleared later.
 */
package unnamed;

/**
 * Who shows the speed trainer's tempo changes: the tempo control's controller, whose view is
 * refreshed after each step (PlaybackController.update).
 */
public final class TrainerListener {
    public TempoController controller;

    public TrainerListener(TempoController controller) {
        this.controller = controller;
    }
}
