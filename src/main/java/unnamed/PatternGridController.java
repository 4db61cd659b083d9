/*
 * Builds and updates the grid's views from shared fields. Callers set width, height, kit and
 * rhythm, then call rebuild to create the cells and refresh to repaint strokes on the pads that
 * already exist. rebuild ends with updateLabels and refresh, so one call is enough after a size or
 * kit change. refresh and setMarker depend on the child order that rebuild creates. Pad taps go
 * out through callback.onCellClicked with voice, beat and step, and the grid never writes the
 * pattern itself; highlight keeps track of one lit marker in highlighted.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The rhythm editor's pattern grid. container (inside the horizontal scroll view) holds, for each
 * beat, one column per step and then a thin separator, so the cell of beat x, step y is child
 * (height + 1) * x + y. A cell is a vertical LinearLayout: child 0 is the step marker (lit while
 * that step plays), then one PadView pad per instrument. The labels column shows the
 * instrument names when labelsVisible.
 */
public final class PatternGridController {
    public final PatternCallback callback;
    public final LinearLayout labels;
    public final HorizontalScrollView scroll;
    public final SessionState session;
    public final Context context;
    public final LinearLayout container;

    public boolean labelsVisible = true;
    public Mode mode = Mode.NORMAL;
    public Kit kit = Kit.METRONOME_KIT;
    /**
     * width is the number of beats and height the steps per beat; both drive rebuild's loops and
     * the child index (height + 1) * x + y.
     */
    public int width;
    public int height;
    /**
     * refresh reads strokes from this rhythm through getSampleInfo(voice, beat, step); while it is
     * null, refresh paints nothing.
     */
    public MediaLayerInfo rhythm;
    public boolean needsRebuild = true;
    public boolean playing;
    /**
     * A null mask shows every voice as audible.
     */
    public ChannelMask instrumentMask;
    /**
     * The step whose marker is lit, or -1 for none.
     */
    public int highlighted = -1;
    /**
     * Built on first use by padStyle(size) and then reused, even if the pad size changes later.
     */
    public PadStyle padStyle;

    /**
     * Takes the context from the scroll view and puts a new horizontal container into it; the grid
     * stays empty until rebuild runs, but the labels are drawn at once.
     */
    public PatternGridController(PatternCallback callback, LinearLayout labels, HorizontalScrollView scroll, SessionState session) {
        this.callback = callback;
        this.labels = labels;
        this.scroll = scroll;
        this.session = session;
        this.context = scroll.getContext();
        this.container = new LinearLayout(context);
        this.container.setOrientation(LinearLayout.HORIZONTAL);
        // Cleared first because a HorizontalScrollView accepts only one direct child, so adding
        // container to one that is already filled would throw.
        scroll.removeAllViews();
        scroll.addView(container);
        updateLabels();
    }

    /** Drum kit rows are shown in the kit's display order when the setting asks for it. */
    public final boolean isReordered() {
        // displayOrder must cover every instrument index; the metronome kit, or a missing session,
        // always keeps kit order.
        return session != null && session.displayOrder && kit != Kit.METRONOME_KIT
                && Kit.displayOrder.length >= kit.instruments.size();
    }

    // The voice shown in row.
    public final int voiceAt(int row) {
        if (isReordered()) {
            int voice = Kit.displayOrder[row];
            // An entry past the kit's size falls back to the row itself, e.g. displayOrder[2] = 9
            // in a 5-voice kit shows voice 2 in row 2.
            return voice < kit.instruments.size() ? voice : row;
        }
        return row;
    }

    /**
     * Pad edge in pixels is padSizeDp (36 without a session) times the display density, e.g. 36 dp
     * at density 2.0 gives 72 px.
     */
    private int padSize() {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round((session != null ? session.padSizeDp : 36) * density);
    }

    /**
     * Rebuilds the column from scratch: a spacer as tall as the step markers (size / 4), then one
     * label per row at pad height, so each name lines up with its pad row; hidden labels are
     * removed and the column is set to GONE.
     */
    public final void updateLabels() {
        if (labels == null) {
            return;
        }
        labels.removeAllViews();
        labels.setVisibility(labelsVisible ? View.VISIBLE : View.GONE);
        if (!labelsVisible) {
            return;
        }
        int size = padSize();
        // A spacer beside the step markers.
        labels.addView(new View(context), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, size / 4));
        for (int row = 0; row < kit.instruments.size(); row++) {
            TextView label = new TextView(context);
            // Names follow voiceAt, the same mapping rebuild uses for the pads, so names and pads
            // stay together when the kit is reordered.
            label.setText(((Voice2) kit.instruments.get(voiceAt(row))).name);
            label.setGravity(Gravity.CENTER_VERTICAL);
            label.setSingleLine(true);
            labels.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, size));
        }
    }

    /** Builds all pads again (new kit or size). */
    public final void rebuild() {
        container.removeAllViews();
        // The old lit marker is thrown away with the old views; without this reset, highlight for
        // the stored step would return early and leave the new marker dark.
        highlighted = -1;
        int size = padSize();
        int instruments = kit.instruments.size();
        // Each beat x adds height cells and then one separator, so beat x starts at child (height
        // + 1) * x; e.g. height 4, beat 2, step 1 is child 11.
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                LinearLayout cell = new LinearLayout(context);
                cell.setOrientation(LinearLayout.VERTICAL);
                View marker = new View(context);
                marker.setBackgroundColor(0x00000000);
                // The marker strip is a quarter of a pad high, the same as the spacer updateLabels
                // puts at the top of the label column.
                cell.addView(marker, new LinearLayout.LayoutParams(size, size / 4));
                for (int row = 0; row < instruments; row++) {
                    PadView pad = new PadView(context, padStyle(size));
                    // Final copies that the listener captures, so each pad reports its own voice,
                    // beat and step.
                    final int voice = voiceAt(row);
                    final int beat = x;
                    final int step = y;
                    // A tap sets the pad's click target, an accessibility action another stroke.
                    pad.setOnSetVelocityListener(new PadVelocityHandler(pad, new VelocityListener() {
                        @Override
                        public void onSelected(Mode velocity) {
                            // The chosen stroke goes to callback together with the pad's place;
                            // the grid itself changes nothing.
                            callback.onCellClicked(voice, beat, step, velocity);
                        }
                    }));
                    cell.addView(pad, new LinearLayout.LayoutParams(size, size));
                }
                container.addView(cell);
            }
            View separator = new View(context);
            separator.setBackgroundColor(0x33808080);
            // The separator is a twelfth of the pad wide and at least 1 px, e.g. 72 px pads give 6
            // px.
            container.addView(separator, new LinearLayout.LayoutParams(Math.max(1, size / 12), ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Runs only after the new views exist, because refresh finds pads by child index.
        updateLabels();
        refresh();
    }

    /** Shows the rhythm's strokes and the mixer mask on the pads. */
    public final void refresh() {
        // Until a rhythm is set, the pads keep whatever look they had.
        if (rhythm == null) {
            return;
        }
        int instruments = kit.instruments.size();
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Same index rule as in rebuild; a null cell, where the views do not match width
                // and height, is skipped.
                ViewGroup cell = (ViewGroup) container.getChildAt((height + 1) * x + y);
                if (cell == null) {
                    continue;
                }
                for (int row = 0; row < instruments; row++) {
                    // row + 1 skips the marker at child 0; the instanceof check skips any child
                    // that is not a pad.
                    View pad = cell.getChildAt(row + 1);
                    if (pad instanceof PadView) {
                        int voice = voiceAt(row);
                        boolean enabled = instrumentMask == null || instrumentMask.isAudible(voice);
                        PadView padView = (PadView) pad;
                        // The colour follows the display row, while audibility and stroke follow
                        // the voice, so colours stay in row order on a reordered kit.
                        padView.setTint(InstrumentColors.colorFor(row, enabled));
                        padView.setMuted(!enabled);
                        Mode stroke = rhythm.getSampleInfo(voice, x, y);
                        padView.setVelocity(stroke);
                        // Tapping a pad that holds the selected stroke clears it.
                        padView.setClickTarget(stroke == mode ? Mode.OFF : mode);
                        padView.setHitTypes(kit.strokeTypes);
                    }
                }
            }
        }
    }

    /**
     * The pads' look: an outline when off, a filled square in the instrument's colour when set
     * (ghost strokes faint), with the strokes' names for accessibility.
     */
    public final PadStyle padStyle(int size) {
        // Built once: size sets the corner radius (15 %), the outline width (size / 20, at least
        // 1) and the last constructor value (6 %, at least 1), e.g. 72 gives 10.8, 3 and 4.32;
        // later calls return the cached style whatever size they pass.
        if (padStyle == null) {
            GradientDrawable normal = new GradientDrawable();
            normal.setCornerRadius(size * 0.15f);
            normal.setStroke(Math.max(1, size / 20), 0x60888888);
            GradientDrawable accent = new GradientDrawable();
            accent.setCornerRadius(size * 0.15f);
            accent.setColor(0xFFFFFFFF);
            padStyle = new PadStyle(normal, accent, 0xCC000000, Math.max(1f, size * 0.06f));
            // Every stroke with a VelocityStyles entry gets its label string as its description,
            // muted description and action label alike.
            for (Object key : VelocityStyles.styles.keySet()) {
                CharSequence name = context.getString(((VelocityStyles) VelocityStyles.styles.get(key)).labelRes);
                padStyle.descriptions.put((Mode) key, name);
                padStyle.mutedDescriptions.put((Mode) key, name);
                padStyle.actionLabels.put((Mode) key, name);
            }
        }
        return padStyle;
    }

    /** Lights the marker of the step playing now (steps counted over the bar); -1 clears it. */
    public final void highlight(int step) {
        // A repeated call for the same step does nothing; otherwise the old marker is dimmed
        // before the new one is lit.
        if (highlighted == step) {
            return;
        }
        setMarker(highlighted, false);
        highlighted = step;
        setMarker(step, true);
    }

    private void setMarker(int step, boolean lit) {
        // The step counts over the whole bar, so x = step / height and y = step % height, e.g.
        // height 4, step 6 is beat 1, step 2, child 7; negative steps and a zero height are
        // ignored, and the check below skips separators and missing children.
        if (step < 0 || height <= 0) {
            return;
        }
        int x = step / height;
        int y = step % height;
        View cell = container.getChildAt((height + 1) * x + y);
        if (cell instanceof ViewGroup && ((ViewGroup) cell).getChildCount() > 0) {
            ((ViewGroup) cell).getChildAt(0).setBackgroundColor(lit ? 0xFFFFA000 : 0x00000000);
        }
    }
}
