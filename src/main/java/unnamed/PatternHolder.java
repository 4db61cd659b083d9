/*
 * Holds the rhythm editor's views and forwards user actions. Stroke buttons are built for the
 * kit's strokes, grid edits become PatternCommands run by the presenter's delegate, kit choices
 * pass an unlock check, and tempo, play and meter changes go to the delegate or its metronome.
 * Almost every action first checks presenter, and often the metronome, so calls made before they
 * are attached do nothing. View fields stay null until they are assigned, and the methods that
 * touch them allow for that.
 */
package unnamed;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

/**
 * The rhythm editor's views and their state (RhythmEditorFragment builds it in onCreateView):
 * tempo, start/stop, meter spinners, the pattern grid, the stroke (velocity) selector and the drum
 * kit controls. Edits go to the drums-mode presenter; the fragment is told through callback.
 */
public final class PatternHolder {
    public final ActivityContext activity;
    public final Context context;
    public final ScreenSession prefs;
    public final EditorViewCallback callback;

    public ForwardingPresenter presenter;
    /**
     * While false, only DrumType.BUILT_IN can be selected; any other type calls
     * callback.onLockedFeature instead.
     */
    public boolean unlocked;

    public TextView bpmText;
    public StartStopIcon startStopIcon;
    public SpinnerController beatsSelector;
    public SpinnerController clicksSelector;
    public View expandCollapse;
    public Button drumkitButton;
    public View drumkitControls;
    public View mixerModifiedIndicator;
    public ViewGroup velocitySelector;
    public View velocitySelectorScroll;

    public LinearLayout patternLabels;
    public HorizontalScrollView patternScroll;
    public PatternGridController patternGrid;

    /** The stroke a tap on a grid cell sets. */
    public Mode mode = Mode.NORMAL;
    /**
     * Selecting this type again is ignored, and stepKit starts counting from its index.
     */
    public DrumType drumType;
    /** The drum types offered by the kit button (DrumKits). */
    public List patterns;
    /** The drum types are offered in a popup menu at the kit button, else in a dialog. */
    public boolean usePopup = true;

    public PatternHolder(ActivityContext activity, ScreenSession prefs, EditorViewCallback callback) {
        this.activity = activity;
        this.context = activity;
        this.prefs = prefs;
        this.callback = callback;
    }

    /** One button per stroke the kit allows; the button of the current stroke is selected. */
    public final void setStrokeTypes(List strokes) {
        // Keeps mode valid for the new kit, falling back to NORMAL, or to the first listed stroke
        // if NORMAL is absent; in that case the list must not be empty, since get(0) is read.
        if (!strokes.contains(mode)) {
            mode = strokes.contains(Mode.NORMAL) ? Mode.NORMAL : (Mode) strokes.get(0);
        }
        // The mode is corrected even when no selector view exists yet.
        if (velocitySelector == null) {
            return;
        }
        velocitySelector.removeAllViews();
        for (int i = 0; i < strokes.size(); i++) {
            Mode stroke = (Mode) strokes.get(i);
            // OFF gets no button.
            if (stroke == Mode.OFF) {
                continue;
            }
            Button button = new Button(context);
            // Each stroke's label and icon (VelocityStyles); a stroke without one shows its name.
            VelocityStyles style = (VelocityStyles) VelocityStyles.styles.get(stroke);
            if (style != null) {
                button.setText(style.labelRes);
                button.setCompoundDrawablesWithIntrinsicBounds(style.iconRes, 0, 0, 0);
            } else {
                button.setText(stroke.name());
            }
            // The tag lets applyMode find the button of the current stroke.
            button.setTag(stroke);
            button.setOnClickListener(new ClickHandler3(1, this, stroke));
            velocitySelector.addView(button);
        }
        // Marks the selection again on the buttons just built.
        applyMode();
    }

    /** Marks the button of the current stroke as selected. */
    public final void applyMode() {
        if (velocitySelector == null) {
            return;
        }
        for (int i = 0; i < velocitySelector.getChildCount(); i++) {
            View child = velocitySelector.getChildAt(i);
            // Enum identity: only the button tagged with mode ends up selected, and none is if
            // mode has no button.
            child.setSelected(child.getTag() == mode);
        }
    }

    /** The drum types in a dialog list; picking one selects it. */
    public final void showKits(final List kits) {
        // checked stays -1 when drumType is not in the list, so the dialog opens with nothing
        // checked.
        CharSequence[] labels = new CharSequence[kits.size()];
        int checked = -1;
        for (int i = 0; i < kits.size(); i++) {
            DrumType kit = (DrumType) kits.get(i);
            labels[i] = kit.label;
            if (kit == drumType) {
                checked = i;
            }
        }
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(labels, checked, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        // The picked type goes through onDrumTypeSelected, so the same presenter
                        // and unlock checks apply as for the kit buttons.
                        dialog.dismiss();
                        onDrumTypeSelected((DrumType) kits.get(which));
                    }
                })
                .show();
    }

    public final void onDrumTypeSelected(DrumType type) {
        // Ignored without a presenter or when the type is already current, so a repeated pick
        // never reaches the delegate.
        if (presenter == null || type == drumType) {
            return;
        }
        // Without the unlock only the built-in drums can be picked; the others ask to upgrade.
        if (!unlocked && type != DrumType.BUILT_IN) {
            callback.onLockedFeature();
            return;
        }
        presenter.delegate.selectDrumType(type);
    }

    /** Steps through the drum types (previous/next kit buttons). */
    public final void stepKit(int delta) {
        // Uses patterns when it is set, else all DrumKits; a current type not found in the list
        // counts as index 0.
        List kits = patterns != null ? patterns : DrumKits.INSTANCE.all;
        int index = Math.max(0, kits.indexOf(drumType));
        // The double modulo wraps both ways: with 5 kits, index 0 and delta -1 give (-1 + 5) % 5 =
        // 4, and index 4 with delta 1 gives 0.
        int next = ((index + delta) % kits.size() + kits.size()) % kits.size();
        onDrumTypeSelected((DrumType) kits.get(next));
    }

    /** A stroke chosen on a grid pad (a tap gives the pad's click target) is written to its cell. */
    public final void setCell(int voice, int beat, int step, Mode velocity) {
        // The rhythm is presenter.presenter; edits are dropped while it is missing.
        if (presenter == null || presenter.presenter == null) {
            return;
        }
        MediaLayerInfo rhythm = presenter.presenter;
        // The change is wrapped in a PatternCommand and run by the delegate rather than written
        // into the rhythm here; callback is told afterwards.
        PatternCommand command = new PatternCommand(rhythm);
        command.setCell(voice, beat, step, velocity);
        presenter.delegate.execute(command);
        callback.onPatternEdited();
    }

    public final void setBpm(float bpm) {
        if (bpmText != null) {
            // Rounded to a whole number, e.g. 119.6 shows "120".
            bpmText.setText(String.valueOf(Math.round(bpm)));
        }
    }

    /** Asks for a tempo in a number field; the metronome takes it when confirmed. */
    public final void editTempo() {
        if (presenter == null || presenter.delegate.metronome == null) {
            return;
        }
        final MetronomeController metronome = presenter.delegate.metronome;
        final EditText input = new EditText(context);
        // Number-only input with no sign or decimal flags; the current bpm is preselected, so
        // typing replaces it.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setText(String.valueOf(metronome.playerState.bpm));
        input.selectAll();
        new AlertDialog.Builder(context)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        try {
                            // Whitespace is trimmed before parsing, and the value goes to the
                            // delegate's setBpm rather than to the metronome directly.
                            presenter.delegate.setBpm(Integer.parseInt(input.getText().toString().trim()));
                        } catch (NumberFormatException ignored) {
                            // an empty field keeps the tempo
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Adds delta to the metronome's current bpm, e.g. 120 and -1 ask for 119; no range check is
     * made here.
     */
    public final void adjustBpm(int delta) {
        if (presenter != null && presenter.delegate.metronome != null) {
            presenter.delegate.setBpm(presenter.delegate.metronome.playerState.bpm + delta);
        }
    }

    public final void togglePlaying() {
        if (presenter != null && presenter.delegate.metronome != null) {
            presenter.delegate.metronome.togglePlaying();
        }
    }

    /** Shows or hides the instrument labels beside the grid; the choice is kept. */
    public final void toggleLabels() {
        // The preference is flipped first and then copied to the grid; updateLabels runs only when
        // the grid's value differs.
        prefs.setLabelsVisible(!prefs.labelsVisible);
        PatternGridController grid = patternGrid;
        if (grid != null && grid.labelsVisible != prefs.labelsVisible) {
            grid.labelsVisible = prefs.labelsVisible;
            grid.updateLabels();
        }
    }

    /** Asks before the pattern is cleared (ClickHandler kind 0 clears it). */
    public final void confirmClear() {
        new AlertDialog.Builder(context)
                .setMessage(com.melvario.metronome.R.string.clear_pattern_confirm)
                .setPositiveButton(android.R.string.ok, new ClickHandler(this, 0))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * A new meter from the spinners. Where it would cut off part of a non-empty pattern the view
     * asks first (showMeterChangeWarning); otherwise it is applied at once.
     */
    public final void requestMeter(int currentBeats, int currentClicks, int newBeats, int newClicks) {
        if (presenter == null) {
            return;
        }
        DrumsModeHolder holder = presenter.delegate;
        MediaLayerInfo rhythm = presenter.presenter;
        // Any drop in beats or clicks counts, e.g. going from 4 beats, 4 clicks to 5 beats, 2
        // clicks shrinks because the clicks drop.
        boolean shrinks = newBeats < currentBeats || newClicks < currentClicks;
        // Without a rhythm, with an empty one, or with no view to ask, the meter applies at once
        // even when it shrinks.
        if (shrinks && rhythm != null && !rhythm.isEmpty() && holder.view != null) {
            holder.view.showMeterChangeWarning(currentBeats, currentClicks, newBeats, newClicks);
        } else {
            holder.onValuesChanged(newBeats, newClicks);
        }
    }
}
