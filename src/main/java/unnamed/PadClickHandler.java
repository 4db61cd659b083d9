/*
 * Writes the chosen stroke into the open pattern's cell at this pad's bar, beat and step. The
 * controller is reached through the adapter's owner on every selection, so the current session is
 * used.
 */
package unnamed;

/**
 * Listener of one pad of the pattern grid: the pad's place (bar, beat, step) and the grid
 * adapter; a chosen stroke is written into the edited pattern.
 */
public final class PadClickHandler implements VelocityListener {
    public final PatternGridAdapter adapter;
    public final int bar;
    public final int beat;
    public final int step;

    public PadClickHandler(PatternGridAdapter adapter, int bar, int beat, int step) {
        this.adapter = adapter;
        this.bar = bar;
        this.beat = beat;
        this.step = step;
    }

    @Override
    public void onSelected(Mode velocity) {
        PatternController controller = adapter.owner.controller;
        // With no session open the choice is dropped; nothing is stored for later.
        if (controller.session != null) {
            controller.session.pattern.setPad(bar, beat, step, velocity);
        }
    }
}
