/*
 * Grid of beat icons for one bar, driven by a BeatPattern. updateBeats rebuilds the rows when the
 * pattern width changes. It then copies each beat's state (0 silent, 2 accented, anything else
 * normal) into the fixed 20-entry beatStates and refreshes that icon and its state description.
 * Which drawable a beat shows depends on its state and, with showCurrentBeat set, on whether it
 * equals currentBeat. Rebuilding and the per-beat state writes lock the same monitor, this view.
 */
package com.melvario.metronome.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvario.metronome.R;
import com.melvario.metronome.widget.EqualWidthItemLayout;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;
import androidx.core.view.ViewCompat;
import unnamed.BeatClickListener;
import unnamed.BeatListener;
import unnamed.BeatPattern;
import unnamed.StyleableAttrIds;

public class BeatIndicator extends LinearLayout {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Index i holds beat i+1; the array is replaced, not resized, when the beat count changes.
     */
    public ImageView beatViews[];
    public final Drawable onDrawable;
    public final Drawable offDrawable;
	public final Drawable emphOnDrawable;
	public final Drawable emphOffDrawable;
    public final Drawable mutedDrawable;
    public int currentBeat;
    public boolean showCurrentBeat;
	/**
	 * Indexed by beat number minus one, so beat numbers passed to the helpers below must lie
	 * between 1 and 20.
	 */
	public final int[] beatStates;
    public BeatListener listener;
    public boolean editable;
    public final int accentColor;

    {
        showCurrentBeat = false;
        beatStates = new int[20];
        editable = true;
        emphOnDrawable = getContext().getResources().getDrawable(R.drawable.beat_emph_indicator_on);
        emphOffDrawable = getContext().getResources().getDrawable(R.drawable.beat_emph_indicator_off);
        onDrawable = getContext().getResources().getDrawable(R.drawable.beat_indicator_on);
        offDrawable = getContext().getResources().getDrawable(R.drawable.beat_indicator_off);
        mutedDrawable = getContext().getResources().getDrawable(R.drawable.beat_indicator_muted);
        currentBeat = 0;
    }

    public BeatIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.VERTICAL);

        TypedArray a = context.obtainStyledAttributes(attrs, new int[] { R.attr.selectableItemBackground });
        a.recycle();

        a = context.obtainStyledAttributes(attrs, new int[] { R.attr.colorControlHighlight });
        // Theme highlight colour, or 0 when unset; used as the ripple colour of editable beats.
        accentColor = a.getColor(0, 0);
        a.recycle();

        beatViews = new ImageView[0];
    }

    /**
     * Resets currentBeat to 0; beats are numbered from 1, so no beat counts as current until
     * currentBeat is set again.
     */
    private synchronized void setBeatsPerBar(int beatsPerBar) {
        currentBeat = 0;
        removeAllViews();
        // Beats per row: more than eight beats are split over two rows.
        final int numRows =
                (int) ((beatsPerBar * 1.0 / (beatsPerBar > 8 ? 2 : 1)) + 0.5);

        beatViews = new ImageView[beatsPerBar];
        EqualWidthItemLayout row = null;
        for (int i = 0; i < beatsPerBar; i++) {
            final int beatNumber = i + 1;
            // numRows is really beats per row, rounded half up: 9 beats give 4.5+0.5, so 5, making
            // rows of 5 and 4; 7 beats stay in one row. With zero beats the loop never runs, so
            // the modulo is never reached.
            if (i % numRows == 0) {
                row = new EqualWidthItemLayout(getContext());
                addView(row, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            beatViews[i] = createBeatView(row, beatNumber);
        }
    }

    /**
     * Sizes the icon from the beatIndicator theme style (height at index 0, width 1, padding 2,
     * fit flag 3), then sets its image and state text from beatStates and adds it to the given
     * row.
     */
    public final ImageView createBeatView(EqualWidthItemLayout row, int beatNumber) {
        ImageView beatView = new ImageView(row.getContext(), null, R.attr.beatIndicator);

        final Theme theme = getContext().getTheme();
        TypedArray array =
                theme.obtainStyledAttributes(
                        null, StyleableAttrIds.themeAttrs, R.attr.beatIndicator, 0);
        try {
            int width = array.getLayoutDimension(1, ViewGroup.LayoutParams.WRAP_CONTENT);
            int height = array.getLayoutDimension(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            beatView.setLayoutParams(new LinearLayout.LayoutParams(width, height));

            final int padding = array.getDimensionPixelOffset(2, 0);
            beatView.setPadding(padding, padding, padding, padding);

            if (array.getBoolean(3, false)) {
                beatView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                beatView.setScaleType(ImageView.ScaleType.CENTER);
            }
        } finally {
            array.recycle();
        }

        beatView.setImageDrawable(getBeatDrawable(beatNumber));
        beatView.setContentDescription(getContext().getString(R.string.beat_n, beatNumber));

        int stateStringId;
        switch (beatStates[beatNumber - 1]) {
          case 0:
            stateStringId = R.string.beat_state_silent;
            break;
          case 2:
            stateStringId = R.string.beat_state_accented;
            break;
          default:
            stateStringId = R.string.beat_state_normal;
        }
        ViewCompat.setStateDescription(
                beatView, getContext().getString(stateStringId));

        // editable is read only here, so setEditable affects icons built at the next rebuild,
        // which happens only when the beat count changes.
        if (editable) {
            final RippleDrawable bg = new RippleDrawable(
                    ColorStateList.valueOf(accentColor), null, null);
            beatView.setBackground(bg);
            beatView.setOnClickListener(new BeatClickListener(beatNumber, 0, this));
            ViewCompat.replaceAccessibilityAction(
                    /*view=*/ beatView,
                    /*actionId=*/ AccessibilityActionCompat.ACTION_CLICK,
                    /*description=*/ getContext().getString(R.string.change_beat_accent),
                    /*listener=*/ null);
        }

        row.addView(beatView);
        return beatView;
    }

    public final void updateBeats(BeatPattern beatPattern) {
        // Rebuilt icons are drawn from beatStates as they stand, so the loop below only needs to
        // redraw beats whose state actually changes.
        if (beatViews == null || beatViews.length != beatPattern.getWidth()) {
            setBeatsPerBar(beatPattern.getWidth());
        }

        // All 20 states are copied regardless of width, so beatStates also holds beats past the
        // width and a later, wider rebuild draws them from it.
        for (int i = 0; i < 20; i++) {
            int beatNumber = i + 1;
            int newState = beatPattern.getBitrateAt(beatNumber);
            synchronized (this) {
                if (beatStates[i] != newState) {
                    beatStates[i] = newState;
                    // Beats past the current width have no view, so only their stored state
                    // changes.
                    if ((beatViews.length >= (i + 1)) && (beatViews[i] != null)) {
                        beatViews[i].setImageDrawable(getBeatDrawable(beatNumber));
                        ViewCompat.setStateDescription(
                                beatViews[i], getContext().getString(
                                        beatStates[i] == 0
                                                ? R.string.beat_state_silent
                                                : beatStates[i] == 2
                                                        ? R.string.beat_state_accented
                                                        : R.string.beat_state_normal));
                    }
                }
            }
        }
    }



    /**
     * With showCurrentBeat off every beat uses its on look; with it on only beat currentBeat does
     * and the rest use off. Silent beats show the muted icon either way.
     */
    public final Drawable getBeatDrawable(int beatNumber) {
        if (showCurrentBeat) {
            if (currentBeat == beatNumber) {
                return getOnDrawable(beatNumber);
            } else {
                return getOffDrawable(beatNumber);
            }
        } else {
            return getOnDrawable(beatNumber);
        }
    }


    public final Drawable getOffDrawable(int beatNumber) {
        switch (beatStates[beatNumber - 1]) {
            case 0:
                return mutedDrawable;
            case 2:
                return emphOffDrawable;
            default:
                return offDrawable;
        }
    }

    public final Drawable getOnDrawable(int beatNumber) {
        switch (beatStates[beatNumber - 1]) {
            case 0:
                return mutedDrawable;
            case 2:
                return emphOnDrawable;
            default:
                return onDrawable;
        }
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setListener(BeatListener listener) {
        this.listener = listener;
    }
}
