/*
 * Routes clicks on the editor's buttons to the holder, chosen by kind. Kit and tempo changes pass
 * a signed step, so one method serves both directions.
 */
package unnamed;

import android.view.View;

/**
 * Clicks on the rhythm editor's buttons (kind): 0 next kit, 1 mixer, 2 tempo text (type a tempo),
 * 3 clear pattern, 4 tempo +1, 5 tempo -1, 6 start/stop, 7 expand/collapse the instrument labels,
 * 8 previous kit.
 */
public final class PatternClickListener implements View.OnClickListener {
    public final PatternHolder holder;
    public final int kind;

    public PatternClickListener(PatternHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                holder.stepKit(1);
                return;
            case 1:
                holder.callback.openMixer();
                return;
            case 2:
                holder.editTempo();
                return;
            case 3:
                holder.confirmClear();
                return;
            case 4:
                // Each click moves the tempo by one.
                holder.adjustBpm(1);
                return;
            case 5:
                holder.adjustBpm(-1);
                return;
            case 6:
                holder.togglePlaying();
                return;
            case 7:
                holder.toggleLabels();
                return;
            default:
                // Any kind not listed above, including 8, steps back one kit.
                holder.stepKit(-1);
        }
    }
}
