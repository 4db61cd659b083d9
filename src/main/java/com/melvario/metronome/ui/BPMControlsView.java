/*
 * Composite tempo control that inflates bpm_controls and keeps three views on one tempo: a seek
 * bar held by BpmBarController, the BPMWheelWidget and a text label. setListener wires every input
 * (four step buttons, the bar and the wheel) to one BpmListener. It also stores the bar's seek
 * listener and the wheel's scroll listener, so updateBpm and setMaxBpm can detach them while
 * moving the views in code and reattach them afterwards. Bar progress and wheel item are both the
 * tempo minus one, so index 0 means 1 BPM.
 */
package com.melvario.metronome.ui;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melvario.metronome.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.LinkedList;

import unnamed.ActionClickListener2;
import unnamed.AppViewModels;
import unnamed.BpmBarController;
import unnamed.BpmListener;
import unnamed.BpmLongClickListener;
import unnamed.BpmScrollListener;
import unnamed.BpmSeekListener;
import unnamed.BpmStepClickListener;
import unnamed.KeyboardHelper;
import unnamed.WheelBinding;

public class BPMControlsView extends RelativeLayout {

    public static final int DEFAULT_VALUE = 0;
    public final BpmBarController bpmBarController;
    public final BPMWheelWidget bpmWheel;
    public final TextView tempoNameText;
    public BpmListener bpmListener;

    public BPMControlsView(Context context) {
        this(context, null);
    }

    public BPMControlsView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout is inflated with attachToRoot true, so its children belong to this view and
        // every findViewById below depends on this step running first.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.bpm_controls, this, true);

        tempoNameText = findViewById(R.id.temponame);

        bpmBarController = new BpmBarController(findViewById(R.id.bpmbar));
        bpmWheel = findViewById(R.id.bpmWheel);
        // Setting a long-click listener also makes the wheel long-clickable, which is what
        // BPMWheelWidget checks before offering its edit_tempo accessibility action.
        bpmWheel.setOnLongClickListener(new BpmLongClickListener(this, context));
    }

    /**
     * Reuses the simple_save_content layout as a numeric-only BPM field. On OK, the text field is
     * handed to ActionClickListener2 (kind 0) together with the listener.
     */
    public static void showEnterBpmDialog(final Context context, BpmListener listener) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.simple_save_content, null);
        EditText titleView = dialogView.findViewById(R.id.title);
        titleView.setInputType(InputType.TYPE_CLASS_NUMBER);
        titleView.setHint(null);
        titleView.setText("");
        ((TextInputLayout) dialogView).setHint(context.getString(R.string.bpm));

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setTitle(R.string.enter_bpm);
        builder.setView(dialogView);
        builder.setPositiveButton(android.R.string.ok, new ActionClickListener2(0, listener, titleView));
        builder.setNegativeButton(android.R.string.cancel, null);

        androidx.appcompat.app.AlertDialog dialog = builder.create();
        KeyboardHelper.showKeyboard(dialog, titleView);
        dialog.show();
    }

    /**
     * May be called again with a new listener: buttons and the seek bar simply get replaced
     * listeners, but the wheel keeps a list, so its old scroll listener must be removed by hand.
     */
    public final void setListener(BpmListener listener) {
        bpmListener = listener;
        // Each step button gets its own listener object carrying the same BpmListener and a fixed
        // delta of -5, +5, -1 or +1.
        this.findViewById(R.id.minus5bpm).setOnClickListener(
                new BpmStepClickListener(listener, -5));
        this.findViewById(R.id.plus5bpm).setOnClickListener(
                new BpmStepClickListener(listener, 5));
        this.findViewById(R.id.minus1bpm).setOnClickListener(
                new BpmStepClickListener(listener, -1));
        this.findViewById(R.id.plus1bpm).setOnClickListener(
                new BpmStepClickListener(listener, 1));

        BpmBarController barController = this.bpmBarController;
        BpmSeekListener seekListener = new BpmSeekListener(barController, listener);
        // Stored on the controller so updateBpm and setMaxBpm can put back this exact listener
        // after muting the bar.
        barController.seekListener = seekListener;
        ((SeekBar) barController.seekBar).setOnSeekBarChangeListener(seekListener);

        WheelBinding wheelBinding = this.bpmWheel.wheelBinding;
        BPMWheelWidget wheel = (BPMWheelWidget) wheelBinding.wheel;
        LinkedList scrollingListeners = wheel.scrollingListeners;
        wheel.listener = listener;
        // Replace any scroll listener registered for a previous BPM listener.
        BpmScrollListener oldScrollListener = (BpmScrollListener) wheelBinding.scrollListener;
        if (oldScrollListener != null) {
            scrollingListeners.remove(oldScrollListener);
        }
        // The new scroll listener is stored in wheelBinding as it is added, so the next
        // setListener or updateBpm finds it there.
        scrollingListeners.add(wheelBinding.scrollListener = new BpmScrollListener(wheelBinding, listener));
    }

    /**
     * The float tempo is truncated for bar and wheel but passed whole to the label; 120.7 gives
     * progress 119, wheel item 119 and a label formatted from 120.7.
     */
    public final void updateBpm(float bpm, boolean smoothScroll) {
        int bpmInt = (int) bpm;
        BpmBarController barController = this.bpmBarController;
        SeekBar seekBar = (SeekBar) barController.seekBar;
        // Detach the listener so that setting the progress is not reported back as a user change.
        seekBar.setOnSeekBarChangeListener(null);
        int item = bpmInt - 1;
        seekBar.setProgress(item);
        seekBar.setOnSeekBarChangeListener((BpmSeekListener) barController.seekListener);
        View barView = (SeekBar) barController.seekBar;
        barView.setContentDescription(
                barView.getContext().getString(R.string.tempo_bpm_description, Integer.valueOf(bpmInt)));

        WheelBinding wheelBinding = this.bpmWheel.wheelBinding;
        BPMWheelWidget wheel = (BPMWheelWidget) wheelBinding.wheel;
        LinkedList scrollingListeners = wheel.scrollingListeners;
        // The wheel is only moved when it shows a different tempo, e.g. item 119 already means
        // 120, so no scroll starts when nothing would change.
        if (bpmInt != wheel.getCurrentItem() + 1) {
            // Move the wheel without notifying the scroll listener.
            scrollingListeners.remove((BpmScrollListener) wheelBinding.scrollListener);
            wheel.setCurrentItem(item, smoothScroll);
            BpmScrollListener scrollListener = (BpmScrollListener) wheelBinding.scrollListener;
            if (scrollListener != null) {
                scrollingListeners.add(scrollListener);
            }
        }
        wheel.setContentDescription(
                wheel.getContext().getString(R.string.tempo_bpm_description, Integer.valueOf(bpmInt)));
        tempoNameText.setText(AppViewModels.formatBpm(bpm));
    }

    /**
     * Progress 0 stands for 1 BPM, so setMaxBpm(300) gives progress 0 to 299. The seek listener is
     * detached because a new maximum can clamp the progress, which must not be reported as a user
     * change.
     */
    public void setMaxBpm(int bpm) {
        BpmBarController barController = this.bpmBarController;
        SeekBar seekBar = (SeekBar) barController.seekBar;
        seekBar.setOnSeekBarChangeListener(null);
        seekBar.setMax(bpm - 1);
        seekBar.setOnSeekBarChangeListener((BpmSeekListener) barController.seekListener);
        bpmWheel.setMaxBpm(bpm);
    }
}
