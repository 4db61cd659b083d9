/*
 * Runs a setlist in live mode. The activity loads the setlist whose database id arrives in the
 * "setlist_dbid" extra, lists its presets with the current one highlighted, and sends next,
 * previous and start/stop taps and media keys to the metronome. The presenter comes from the bound
 * service in createPresenter, which syncs the media session state, puts the service into setlist
 * play mode and hands back the SetlistPresenter. onAttachPresenter then attaches this activity and
 * restores the list position. That position lives in savedPosition across stop, save and
 * recreation, with -1 meaning none. The other public methods push playback, preset and
 * stop-after-X changes into the views.
 */
package com.melvario.metronomepro.activities;

import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.melvario.metronome.MetronomeService;
import com.melvario.metronome.R;
import com.melvario.metronome.ui.StopAfterXControlView;
import com.melvario.metronomepro.ui.VisualMetronomeProView;

import unnamed.ActivityCallbacks;
import unnamed.ActivityRef;
import unnamed.EventLogger;
import unnamed.MediaLayerInfo;
import unnamed.CompatUtils;
import unnamed.DisplaySettings;
import unnamed.Injector;
import unnamed.PlayMode;
import unnamed.LiveModeClickListener;
import unnamed.MediaHelpers;
import unnamed.MetronomeCallbacks;
import unnamed.MetronomeBinder;
import unnamed.MetronomeUi;
import unnamed.MuteController;
import unnamed.MuteToggle;
import unnamed.PresenterActivity;
import unnamed.PlayerState;
import unnamed.PlaybackController;
import unnamed.PresetBindings;
import unnamed.PresetViewHolder;
import unnamed.ResultHandler;
import unnamed.ScreenUtils;
import unnamed.Setlist;
import unnamed.SetlistPresenter;
import unnamed.StartStopButton;
import unnamed.LivePlaybackInfo;
import unnamed.StopAfterXController;
import unnamed.TaskRunnable;
import unnamed.VolumeRunnable;
import unnamed.MediaSessionHolder;
import unnamed.PlaybackStates;

public class LiveModeActivity extends PresenterActivity implements MetronomeCallbacks {

    /**
     * Holds one row per preset of the setlist; rows are styled through highlightPreset and
     * unhighlightPreset.
     */
    public ListView presetList;
    /**
     * Adapter rebuilt on every showPresets call.
     */
    public PresetBindings presetBindings;
    public VisualMetronomeProView beatDisplay;
    public StartStopButton startStopController;
    public MuteController muteController;
    /**
     * Together with beatDisplay and stopAfterXController, this stays null when onCreate finishes
     * early without a setlist id, so every method that uses them checks for null first.
     */
    public LivePlaybackInfo playbackController;
    public StopAfterXController stopAfterXController;

    public static final int INITIAL_POSITION;
    /**
     * Last known list position, kept across onStop, onSaveInstanceState and recreation; -1 means
     * there is none to restore.
     */
    public int savedPosition;
    /**
     * When non-null, onAttachPresenter passes it to the presenter with setSetlist before selecting
     * a position.
     */
    public Setlist pendingSetlist;

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Media keys are offered first to the shared handler in SETLIST mode; when it consumes the
        // event, the normal dispatch is skipped.
        if (MediaHelpers.handleMediaKeyEvent(this, event, PlayMode.SETLIST))
            return true;

        return super.dispatchKeyEvent(event);
    }

    static {
        INITIAL_POSITION = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Logged only on a fresh launch, not when the activity is recreated from saved state.
        if (savedInstanceState == null) {
            EventLogger.getInstance().logEvent("live_mode_opened");
        }
        CompatUtils.setTransparentSystemBars(getWindow());
        // Makes the hardware volume keys adjust the music stream while this screen is in front.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.setContentView(R.layout.live_mode);
        this.setSupportActionBar((Toolbar) this.findViewById(R.id.toolbar));
        CompatUtils.setupInsetsApi20(this.findViewById(R.id.root_container));
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        this.muteController = new MuteController(this, null);
        this.presetList = (ListView) this.findViewById(android.R.id.list);
        // The integer argument tells apart the listeners of the three buttons: next, previous and
        // start/stop.
        this.findViewById(R.id.next_preset).setOnClickListener(new LiveModeClickListener(this, 0));
        this.findViewById(R.id.previous_preset).setOnClickListener(new LiveModeClickListener(this, 1));
        ImageView startStop = (ImageView) this.findViewById(R.id.startstop);
        startStop.setOnClickListener(new LiveModeClickListener(this, 2));
        this.startStopController = new StartStopButton(this, startStop);
        // Stays null when the extra is missing, cannot be read as a long, or is negative. For
        // example, an extra of -1 leaves it null, so the activity cancels below.
        Long setlistDbId = null;
        Bundle extras = this.getIntent().getExtras();
        if (extras != null && extras.containsKey("setlist_dbid")) {
            try {
                long id = extras.getLong("setlist_dbid", -1L);
                if (id >= 0L) {
                    setlistDbId = id;
                }
            } catch (ClassCastException e) {
            }
        }

        if (setlistDbId == null) {
            // Without a setlist to show, the caller gets RESULT_CANCELED and the rest of the setup
            // is skipped.
            this.setResult(RESULT_CANCELED);
            this.finish();
        } else {
            // Loads the setlist asynchronously; the observer is tied to this activity's lifecycle,
            // so results stop arriving once it is destroyed.
            Injector.setlistRepository(this).loadSetlist(setlistDbId).observe(this, new ResultHandler(this, 9));

            this.savedPosition = -1;
            if (savedInstanceState != null) {
                // Reads the value written under the same key by onSaveInstanceState.
                this.savedPosition = savedInstanceState.getInt("setlist_position", -1);
            }

            this.beatDisplay = (VisualMetronomeProView) this.findViewById(R.id.beat_display);
            this.playbackController = new LivePlaybackInfo(this, new ActivityCallbacks(this));
            StopAfterXControlView stopAfterX = (StopAfterXControlView) this.findViewById(R.id.stopAfterX);
            // Layouts without a stopAfterX view leave the controller null, and every stop-after-X
            // callback then does nothing.
            if (stopAfterX != null) {
                this.stopAfterXController = new StopAfterXController(this, stopAfterX, new ActivityCallbacks(this), new ActivityCallbacks(this));
            } else {
                this.stopAfterXController = null;
            }

        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.options_live_mode, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        } else if (item.getItemId() == R.id.menu_mute) {
            // Mute is toggled through the attached presenter reference.
            this.muteController.toggle(this.activityRef);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        // Forces onPrepareOptionsMenu to run again, so the mute item reflects any change made
        // while the activity was paused.
        this.invalidateOptionsMenu();
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        boolean onPrepareOptionsMenu = super.onPrepareOptionsMenu(menu);
        // The mute item is refreshed only once a presenter is attached.
        if (this.activityRef != null) {
            this.muteController.updateMenu(menu);
        }

        return onPrepareOptionsMenu;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.activityRef != null) {
            // A live presenter position takes precedence. Otherwise the last stored value,
            // possibly -1, is saved.
            this.savedPosition = ((SetlistPresenter) this.activityRef).position;
        }

        outState.putInt("setlist_position", this.savedPosition);
    }

    @Override
    public final void onStart() {
        super.onStart();
        ScreenUtils.apply(this, true);
        // Display settings are read anew on every start, so changes made on another screen apply
        // when the user returns.
        DisplaySettings displaySettings = new DisplaySettings(this);
        if (this.beatDisplay != null) {
            this.beatDisplay.setVisibilityThreshold(displaySettings.visibilityThreshold);
            this.beatDisplay.setFullScreenFlashEnabled(displaySettings.fullScreenFlashEnabled);
            this.beatDisplay.setUseStaveOrderForDrums(displaySettings.useStaveOrderForDrums);
        }

    }

    @Override
    public final void onStop() {
        if (this.activityRef != null) {
            // Captures the position before stopping, so a later attach or saved-state write can
            // restore it.
            this.savedPosition = ((SetlistPresenter) this.activityRef).position;
        }

        super.onStop();
    }

    @Override
    public final void finish() {
        // After finishing, the presenter is released and detached, and its position is reset to
        // -1. A later live-mode session therefore starts from its own saved position instead of
        // this one.
        super.finish();
        if (this.activityRef != null) {
            SetlistPresenter presenter = (SetlistPresenter) this.activityRef;
            presenter.release();
            presenter.attachedView = null;
            presenter.position = -1;
        }
    }

    @Override
    public final void onAttachPresenter(ActivityRef basePresenter) {
        SetlistPresenter presenter = (SetlistPresenter) basePresenter;
        presenter.attachView(this);
        // A saved position is applied only when the presenter has none. For example, savedPosition
        // 4 with presenter.position -1 gives 4, but presenter.position 2 stays 2.
        if (this.savedPosition != -1 && presenter.position == -1) {
            presenter.position = this.savedPosition;
        }

        if (this.pendingSetlist != null) {
            presenter.setSetlist(this.pendingSetlist);
        }

        // Refreshes the menu now that activityRef is set. Then the presenter selects its position,
        // which may still be -1.
        this.invalidateOptionsMenu();
        presenter.selectPosition(presenter.position);
    }

    @Override
    public final ActivityRef createPresenter(MetronomeBinder controller) {
        SetlistPresenter presenter = controller.setlistPresenter;
        PlayerState playerState = controller.playerState;
        MetronomeService service = controller.service;
        if (controller.isActive()) {
            // Maps the player to a code: 1 when not running, 2 when running but the engine is not
            // playing, 3 when playing. The switch below shifts it to case 0, 1 or 2, which choose
            // the stopped, paused or playing session state.
            int action = playerState.isRunning() ? (playerState.engine.isPlaying() ? 3 : 2) : 1;
            MediaSessionHolder provider = service.mediaSessionHolder;
            PlaybackStates states = (PlaybackStates) provider.stateSet;
            // Without a media session, no playback state is published.
            if (provider.session != null) {
                switch (action - 1) {
                    case 0:
                        provider.setPlaybackState((PlaybackStateCompat) states.stoppedState);
                        break;
                    case 1:
                        provider.setPlaybackState((PlaybackStateCompat) states.pausedState);
                        break;
                    case 2:
                        provider.setPlaybackState((PlaybackStateCompat) states.playingState);
                        break;
                }
            }
        }

        playerState.configure(900);
        // Makes the setlist presenter the service's current editor before activating it.
        controller.currentEditor = presenter;
        presenter.activate();
        controller.editorMode = 3;
        PlayMode state = PlayMode.NORMAL;
        // The switch expression is the constant 2, so the service's play mode is always set to
        // SETLIST here.
        switch (3 - 1) {
            case 1:
                state = PlayMode.SONG;
                break;
            case 2:
                state = PlayMode.SETLIST;
        }

        service.playMode = state;
        service.pendingStart = false;
        // The same presenter instance later arrives in onAttachPresenter.
        return presenter;
    }

    public final void updatePlayback(int current, int totalPresets, long currentPresetDuration, boolean running) {
        // Does nothing when setup ended early without a setlist.
        if (this.playbackController != null) {
            this.playbackController.update(current, totalPresets, currentPresetDuration, running);
        }

    }

    public final void showNotification(MediaLayerInfo pattern) {
        if (this.beatDisplay != null) {
            // runOnUiThread lets this be called from any thread while the view is only touched on
            // the main thread.
            this.runOnUiThread(new TaskRunnable(14, this, pattern));
        }
    }

    public final void setMuteMode(int mode) {
        this.muteController.setMode(mode);
    }

    public final void setBeatVolume(float volume) {
        if (this.beatDisplay != null) {
            this.runOnUiThread(new VolumeRunnable(this, volume, 1));
        }
    }

    /**
     * Unlike the two methods above, this changes views directly, so callers must already be on the
     * main thread.
     */
    public final void setMetronomeRunning(boolean running) {
        if (this.beatDisplay != null) {
            this.beatDisplay.setPlaying(running);
        }
        if (this.startStopController != null) {
            this.startStopController.setRunning(running);
        }
    }


    public final void highlightPreset(View presetView) {
        // Each row's tag must hold its PresetViewHolder; the cast fails otherwise.
        PresetViewHolder holder = (PresetViewHolder) presetView.getTag();
        holder.titleText.setTextAppearance(this, R.style.LiveModePresetActiveTextStyle);
        holder.detailText.setTextAppearance(this, R.style.LiveModePresetActiveTextStyle_Small);
        holder.tempoText.setTextAppearance(this, R.style.LiveModePresetActiveTextStyle);
        // translucent white
        holder.container.setBackgroundColor(822083583);
    }

    public final void unhighlightPreset(View presetView) {
        PresetViewHolder holder = (PresetViewHolder) presetView.getTag();
        holder.titleText.setTextAppearance(this, R.style.LiveModePresetInactiveTextSyle);
        holder.detailText.setTextAppearance(this, R.style.LiveModePresetInactiveTextSyle_Small);
        holder.tempoText.setTextAppearance(this, R.style.LiveModePresetInactiveTextSyle);
        // Clearing the background drawable removes the highlight colour set in highlightPreset.
        holder.container.setBackgroundDrawable(null);
    }

    public final void selectPreset(int previousPreset, int newPreset) {
        // ListView children exist only for visible rows, so adapter positions are turned into
        // child indexes by subtracting the first visible position. For example, with first visible
        // 3, preset 5 is child 2, while preset 1 gives -2 and is skipped.
        int prevPos = previousPreset - this.presetList.getFirstVisiblePosition();
        if (prevPos >= 0 && prevPos < this.presetList.getChildCount()) {
            this.unhighlightPreset(this.presetList.getChildAt(prevPos));
        }

        int currentPos = newPreset - this.presetList.getFirstVisiblePosition();
        if (currentPos >= 0 && currentPos < this.presetList.getChildCount()) {
            this.highlightPreset(this.presetList.getChildAt(currentPos));
        }

        // Scrolls the list so the new preset is shown even if its row was off screen.
        this.presetList.setSelection(newPreset);
    }

    @Override
    public final void setStopAfterDelay(long delay) {
        if (this.stopAfterXController != null) {
            this.stopAfterXController.setDelay(delay);
        }

    }

    @Override
    public final void resetStopAfterX() {
        if (this.stopAfterXController != null) {
            this.stopAfterXController.reset();
        }

    }

    @Override
    public final void updateBeatCounter(int stopAfterCount, int currentBeat) {
        if (this.stopAfterXController != null) {
            this.stopAfterXController.updateProgress(stopAfterCount, currentBeat);
        }

    }

    @Override
    public final void cancelStopAfterX() {
        if (this.stopAfterXController != null) {
            // Marks the countdown stopped. The control view's queued handler messages are then
            // cleared before message 3 is sent, so no message queued earlier runs after the
            // cancel. Finally the UI is redrawn.
            this.stopAfterXController.running = false;
            ((StopAfterXControlView) this.stopAfterXController.controlView).handler.removeCallbacksAndMessages(null);
            ((StopAfterXControlView) this.stopAfterXController.controlView).handler.sendEmptyMessage(3);
            ((StopAfterXController) this.stopAfterXController.ui).refresh(true);
        }

    }

    @Override
    public final void setStopAfterCount(int count) {
        if (this.stopAfterXController != null) {
            this.stopAfterXController.setCount(count);
        }

    }

    @Override
    public final void setStopAfterDuration(long duration) {
        if (this.stopAfterXController != null) {
            this.stopAfterXController.setDuration(duration);
        }

    }

    @Override
    public final void setStopAfterChecked(boolean checked) {
        if (this.stopAfterXController != null) {
            ((StopAfterXControlView) this.stopAfterXController.controlView).setChecked(checked);
        }

    }

    @Override
    public final void setStopAfterActive(boolean active) {
        if (this.stopAfterXController != null) {
            this.stopAfterXController.setActive(active);
        }

    }

    // The presenter's setlist as rows (PresetBindings), the current one highlighted.
    public final void showPresets(java.util.List presets, int current) {
        if (this.presetList != null) {
            // The current index is stored on the new adapter before it is attached, so the first
            // bind already knows which row to highlight.
            this.presetBindings = new PresetBindings(this, presets);
            this.presetBindings.current = current;
            this.presetList.setAdapter(this.presetBindings);
        }
    }
}
