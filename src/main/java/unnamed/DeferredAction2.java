/*
 * Runnable that runs one deferred action on a RhythmEditorFragment. Kind 0 applies a deferred
 * update, and any other kind tells the fragment's host to hide.
 */
package unnamed;

public final class DeferredAction2 implements Runnable {
    public final int kind;
    public final RhythmEditorFragment owner;

    public DeferredAction2(RhythmEditorFragment owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        RhythmEditorFragment owner = this.owner;
        switch (kind) {
            case 0:
                owner.applyDeferredUpdate();
                return;
            default:
                ((BeatEditorHost) owner.requireHost()).onHide();
                return;
        }
    }
}
