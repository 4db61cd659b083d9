/*
 * Binds a screen's views to the shared BeatEditorModel: button presses and listeners change the
 * model, and showPreset pushes the current preset back into the bound views. createView asks the
 * subclass for its layout and then runs postInitialization. bindViews may run on several views,
 * keeping controls found earlier. showCountdown reposts itself every 200 ms while a stop-after
 * limit runs.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melvario.metronome.R;
import com.melvario.metronome.TimerSettingsActivity;
import com.melvario.metronome.ui.BPMControlsView;
import com.melvario.metronome.ui.BpmMultiplierView;
import com.melvario.metronome.ui.StopAfterXControlView;
import com.melvario.metronome.ui.TapTempoView;

import java.util.Locale;

/**
 * One screen of the metronome tab (not a fragment; the tab owns it). The base binds the metronome
 * controls found in the views handed to bindViews: tempo text, +1/-1 and start/stop. Subclasses
 * pick the layout and the toolbar items.
 */
public abstract class BaseMainScreen {
    public final Context context;
    public final ActivityContext host;
    public final BeatEditorModel controller;
    public final ScreenSession screenSettings;
    public final ScreenCallbacks openMenuCallback;
    public final ScreenCallbacks editorCallback;
    public final MuteToggle menuState = new MuteToggle();
    public TextView bpmText;
    public TextView startStop;
    public final MeterViews meterViews;
    public BPMControlsView bpmControls;

    public BaseMainScreen(ActivityContext activity, BeatEditorModel controller, ScreenSession screenSession, ScreenCallbacks first, ScreenCallbacks second) {
        this.context = activity;
        this.host = activity;
        this.controller = controller;
        this.screenSettings = screenSession;
        this.openMenuCallback = first;
        this.editorCallback = second;
        this.menuState.controller = controller;
        // Made before any binding, so bind, show and release always have it.
        this.meterViews = new MeterViews(controller);
    }

    public final View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = onCreateView(inflater, parent);
        // Runs after onCreateView returns, so overrides can use what the subclass just built.
        postInitialization();
        return view;
    }

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup parent);

    public void onCreateOptionsMenu(Menu menu) {
    }

    public boolean onMenuItemSelected(Toolbar toolbar, MenuItem item) {
        return false;
    }

    /**
     * Binds the controls found under view. A view without a control leaves the earlier binding.
     */
    public void bindViews(View view, boolean registerListeners) {
        if (view == null) {
            return;
        }
        TextView bpm = (TextView) view.findViewById(R.id.bpmTxt);
        if (bpm != null) {
            // Fields are replaced only by a view that is found, so binding a second layout without
            // a tempo text keeps the first layout's.
            bpmText = bpm;
        }
        View plus = view.findViewById(R.id.plus1bpm);
        if (plus != null) {
            // Each press reads the preset's tempo again and sets it one higher, so 120 becomes
            // 121; the base runIfEnabled runs it at once.
            plus.setOnClickListener(v -> runIfEnabled(() -> controller.setBpm(controller.getCurrentPreset().getBpm() + 1f), 0));
        }
        View minus = view.findViewById(R.id.minus1bpm);
        if (minus != null) {
            minus.setOnClickListener(v -> runIfEnabled(() -> controller.setBpm(controller.getCurrentPreset().getBpm() - 1f), 0));
        }
        BPMControlsView bpmControlsView = (BPMControlsView) view.findViewById(R.id.bpm_controls_view);
        if (bpmControlsView != null) {
            bpmControls = bpmControlsView;
            // The upper limit comes from the "maximumBpm" preference, or 300 when it is unset.
            bpmControlsView.setMaxBpm(controller.prefs.getInt("maximumBpm", 300));
            bpmControlsView.setListener(new BpmListener() {
                @Override
                public void onBpmChanged(int bpm) {
                    // Absolute values and relative steps both go through runIfEnabled with feature
                    // 0, the same gate the +1 and -1 buttons use.
                    runIfEnabled(() -> controller.setBpm(bpm), 0);
                }

                @Override
                public void step(int delta) {
                    runIfEnabled(() -> controller.setBpm(controller.getCurrentPreset().getBpm() + delta), 0);
                }
            });
        }
        View tap = view.findViewById(R.id.tapTempo);
        if (tap instanceof TapTempoView) {
            ((TapTempoView) tap).setListener(() -> runIfEnabled(controller::tap, 0));
        }
        TextView start = (TextView) view.findViewById(R.id.startstop);
        if (start != null) {
            startStop = start;
            start.setOnClickListener(v -> {
                // Toggles playing and then shows the preset again, so the button text follows the
                // new state straight away.
                controller.setPlaying(!controller.playing);
                showPreset(controller.getCurrentPreset());
            });
        }
        // The stop-after control opens the timer's settings and counts down while playing.
        View stopAfter = view.findViewById(R.id.stopAfterX);
        if (stopAfter instanceof StopAfterXControlView) {
            // A new controller is made on every bind that finds the view. Its click opens
            // TimerSettingsActivity, and it is created inactive.
            stopAfterX = new StopAfterXController(host, (StopAfterXControlView) stopAfter,
                    v -> context.startActivity(new Intent(context, TimerSettingsActivity.class)), null);
        }
        // The speed trainer's button opens its settings (ActionClickListener kind 3).
        View trainer = view.findViewById(R.id.speedTrainer);
        if (trainer != null) {
            trainer.setOnClickListener(new ActionClickListener(this, 3));
        }
        // The multiplier page's tempo percentages set the share of the tempo that plays.
        BpmMultiplierView multipliers = (BpmMultiplierView) view.findViewById(R.id.bpm_multiplier_view);
        if (multipliers != null) {
            // The adapter starts on the model's current percentage, and a pick goes straight to
            // setTempoPercentage.
            multipliers.multiplierAdapter.selected = controller.tempoPercentage;
            multipliers.multiplierAdapter.listener = controller::setTempoPercentage;
        }
        View overview = view.findViewById(R.id.beat_overview);
        // Needs both the view and editorCallback; without a callback, this code leaves the
        // overview without a click listener.
        if (overview != null && editorCallback != null) {
            overview.setOnClickListener(v -> editorCallback.run());
        }
        meterViews.bind(view);
    }

    /**
     * Shows the current setting in the bound controls.
     */
    public void showPreset(Preset preset) {
        // Rounded to no decimals in the device locale: 120 at 75 percent shows "90", and 101 at 50
        // percent gives 50.5, shown as "51".
        if (bpmText != null && preset != null) {
            // The tempo played: the setting's at the tempo percentage chosen.
            bpmText.setText(String.format(Locale.getDefault(), "%.0f", preset.getBpm() * controller.tempoPercentage / 100f));
        }
        if (bpmControls != null && preset != null) {
            // The controls get the stored tempo, not the scaled one, so they can differ from the
            // text above.
            bpmControls.updateBpm(preset.getBpm(), false);
        }
        if (startStop != null) {
            startStop.setText(controller.playing ? R.string.stop_btn : R.string.start_btn);
        }
        if (preset != null) {
            meterViews.show(preset);
            // The screen hears which pattern it shows (the free screen offers Load for a drum pattern).
            onItemBound(BeatEditorModel.patternOf(preset), 0);
        }
        // Runs on every show, so starting or stopping also starts or ends the countdown.
        showCountdown();
    }

    public StopAfterXController stopAfterX;
    /**
     * One Runnable kept in a field, so removeCallbacks finds the same object that postDelayed
     * queued.
     */
    public final Runnable countdown = this::showCountdown;

    /**
     * While the service's metronome plays with a "stop after" limit, the stop-after control shows
     * the bars or the time left, looked at again every 200 ms; otherwise its icon.
     */
    public void showCountdown() {
        StopAfterXController stopAfter = stopAfterX;
        if (stopAfter == null) {
            return;
        }
        // Drops any pending tick first, so repeated calls never leave two loops running.
        stopAfter.view().removeCallbacks(countdown);
        // Only a BeatEditorSession host leads to the service's metronome; any other host ends the
        // countdown.
        MetronomeController metronome = controller.host instanceof BeatEditorSession
                ? ((BeatEditorSession) controller.host).service.metronome : null;
        TimerSettings timer = metronome != null ? metronome.timerSettings : null;
        // timer is null whenever metronome is null, so checking timer first keeps isPlaying from
        // being called on null.
        if (timer == null || !metronome.isPlaying() || !timer.stopAfterEnabled) {
            // Resets only a control that was counting. No tick is posted on this path, so the loop
            // stops here.
            if (stopAfter.running) {
                stopAfter.reset();
            }
            return;
        }
        if (timer.barsMode) {
            stopAfter.running = true;
            // Bars left never go below zero: a limit of 8 with 10 bars played shows 0.
            stopAfter.setCount(Math.max(0, timer.stopAfterBars - metronome.playerState.bars));
        } else {
            // Time mode passes the remaining milliseconds as they are: a 60000 limit with 45000
            // elapsed gives 15000.
            stopAfter.setDelay(timer.stopAfterMillis - metronome.service.elapsedTime);
        }
        // Reposted through the view's handler; the loop continues only while this branch is
        // reached.
        stopAfter.view().postDelayed(countdown, 200);
    }

    /**
     * The base ignores feature and always runs the action at once; every call in this class passes
     * 0.
     */
    public void runIfEnabled(Runnable runnable, int feature) {
        runnable.run();
    }

    public void postInitialization() {
    }

    public void selectPage(boolean secondPage) {
    }

    public void onItemBound(MediaLayerInfo mediaLayerInfo, int position) {
    }

    public void onStart() {
        if (screenSettings != null) screenSettings.start();
        // The stop-after icon shows whether a limit is stored, as the live and song screens show it.
        if (stopAfterX != null) {
            // A blank TimerSettings filled from the stored settings, so the icon shows the saved
            // limit even while nothing plays.
            TimerSettings limit = new TimerSettings();
            new SettingsStore(context, 0).loadStopAfter(limit);
            stopAfterX.setActive(limit.stopAfterEnabled);
        }
    }

    public void onStop() {
    }

    public void onDestroy() {
        // The meter views are made once in the constructor and are not rebuilt by bindViews, so
        // this releases the only instance.
        meterViews.release();
    }
}
