/*
 * One class serves several callbacks, selected by kind, with owner cast to the type that kind
 * uses. Cell taps reach the editor only for kind 0. A spinner pick reads the current rhythm's
 * width and height and asks for a new meter in which one of the two is replaced by the picked
 * value.
 */
package unnamed;

/**
 * Callbacks of the rhythm editor's views, one class for several jobs (kind): 0 a tap on a cell of
 * the pattern grid, 1 a new number of beats per bar, 2 a new number of clicks per beat (owner: the
 * editor, PatternHolder); 25 what the Share button of the MIDI export prompt shares (owner: the
 * Preset; any other kind there a Song), read by MultiActionClickListener.
 */
public final class PatternCallback implements SpinnerController.Listener {
    public final Object owner;
    public final int kind;

    public PatternCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /** A stroke chosen on the cell of voice at beat and step (kind 0). */
    public final void onCellClicked(int voice, int beat, int step, Mode velocity) {
        // Other kinds ignore the tap.
        if (kind == 0) {
            ((PatternHolder) owner).setCell(voice, beat, step, velocity);
        }
    }

    /** A value picked in a meter spinner (kinds 1 and 2). */
    @Override
    public final void onValueSelected(SpinnerController spinner, int value) {
        PatternHolder holder = (PatternHolder) owner;
        ForwardingPresenter presenter = holder.presenter;
        // Without a presenter or a rhythm there is no current meter to change, so the pick is
        // dropped.
        if (presenter == null || presenter.presenter == null) {
            return;
        }
        MediaLayerInfo rhythm = presenter.presenter;
        switch (kind) {
            case 1:
                // requestMeter gets the current width and height followed by the new pair; with
                // width 4 and height 2, picking 3 gives (4, 2, 3, 2).
                holder.requestMeter(rhythm.getWidth(), rhythm.getHeight(), value, rhythm.getHeight());
                return;
            case 2:
                // Here the height is replaced: width 4, height 2 and a pick of 3 give (4, 2, 4,
                // 3).
                holder.requestMeter(rhythm.getWidth(), rhythm.getHeight(), rhythm.getWidth(), value);
                return;
            // Other kinds do nothing here.
            default:
        }
    }
}
