/*
 * Runs the playback screen for one song, identified by the "song_uuid" intent extra. onCreate sets
 * up the toolbar, insets, song list, beat display, bar counter, loop toggle, start/stop button,
 * optional stop-after-X control and tempo spinner. It then queues a history record (on a fresh
 * launch only) and an asynchronous song load on the stores' executors. The presenter returned by
 * createPresenter is attached in onAttachPresenter and calls back into the view methods here,
 * several of which post their work with runOnUiThread. The selected row survives recreation
 * through the saved-instance bundle, and finish stops playback and clears the presenter's song
 * state.
 */
package com.melvario.metronomepro.activities;

import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvario.metronome.MetronomeService;
import com.melvario.metronome.R;
import com.melvario.metronome.ui.LoopEnabledView;
import com.melvario.metronome.ui.StopAfterXControlView;
import com.melvario.metronomepro.ui.VisualMetronomeProView;

import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

import unnamed.StartStopButton;
import unnamed.SongLoadTask;
import unnamed.SongPlaybackState;
import unnamed.FloatRunnable;
import unnamed.VolumeMenuController;
import unnamed.StopAfterXController;
import unnamed.SongProgressInfo;
import unnamed.ScreenUtils;
import unnamed.MetronomeSettings;
import unnamed.MetronomeBinder;
import unnamed.TempoSpinnerController;
import unnamed.MediaHelpers;
import unnamed.TaskRunnable;
import unnamed.CompatUtils;
import unnamed.IntRunnable;
import unnamed.SongPlaybackCallback;
import unnamed.Repositories;
import unnamed.SongScreenClick;
import unnamed.SongPlaybackView;
import unnamed.SongEditAdapter;
import unnamed.SongPlaybackPresenter;
import unnamed.MediaLayerInfo;
import unnamed.PresenterActivity;
import unnamed.ActivityCallback;
import unnamed.MuteToggle;
import unnamed.ActivityRef;
import unnamed.TaskStore;
import unnamed.PlayMode;
import unnamed.InsetListener;
import unnamed.HistoryTask;
import unnamed.BarCounter;

/**
 * Activity to play back a song.
 */
public class SongPlaybackActivity extends PresenterActivity implements SongPlaybackView {

    public SongEditAdapter songAdapter;
    public RecyclerView recyclerView;
    /**
     * -1 means no song row is selected; restored in onCreate and handed to the presenter on
     * attach.
     */
    public int selectedPosition = -1;
    public TempoSpinnerController tempoSpinnerController;
    public VisualMetronomeProView visualMetronome;
    public SongProgressInfo playbackController;
    public BarCounter barCounter;
    public LoopEnabledView loopEnabledView;
    /**
     * Playback state that onAttachPresenter restores into the presenter, applied only when
     * non-null.
     */
    public SongPlaybackState pendingPlaybackState;
    public StopAfterXController stopAfterXController;
    public MetronomeSettings settings;
    public StartStopButton startStopController;
    public VolumeMenuController menuController;

    public final void setTempoValue(float bpm) {
        tempoSpinnerController.setTempo(bpm);
    }

    public final void setMenuMode(int menuMode) {
        menuController.setMenuMode(menuMode);
    }

    @Override
    public final void onAttachPresenter(ActivityRef aref) {
        // The cast relies on createPresenter having returned the shared song presenter.
        SongPlaybackPresenter presenter = (SongPlaybackPresenter)aref;
        presenter.attachView(this);
        // The saved selection is used only when the presenter has neither a current song nor an
        // index, so a presenter that outlived recreation keeps its own choice; for example,
        // selectedPosition 3 with no song and selectedIndex -1 sets the index to 3.
        if (selectedPosition >= 0 && presenter.currentSong == null && presenter.selectedIndex == -1){
            presenter.selectedIndex = selectedPosition;
        }
        if (pendingPlaybackState != null) {
            presenter.restore(pendingPlaybackState);
        }
    }

    public final void updateVisualState(MediaLayerInfo pattern) {
        if (visualMetronome != null) {
            // Posted with runOnUiThread so the view is touched on the UI thread whatever thread
            // calls this.
            runOnUiThread(() -> visualMetronome.setBeatPattern(pattern));
        }
    }

    public final void updateTempoDisplay(float bpm) {
        if (visualMetronome != null) {
            // Same UI-thread hop as above, with the tempo carried by a FloatRunnable.
            runOnUiThread(new FloatRunnable(this, bpm, 2));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CompatUtils.setTransparentSystemBars(getWindow());

        // Ensure volume control goes to music stream constantly
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        setContentView(R.layout.song_playback);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        View veil = findViewById(R.id.beat_display);
        if (veil != null) {
            InsetListener listener = new InsetListener(26);
            ViewCompat.setOnApplyWindowInsetsListener(veil, listener);
        }

        veil = findViewById(R.id.song_bar_counter);
        if (veil != null) {
            InsetListener listener = new InsetListener(26);
            ViewCompat.setOnApplyWindowInsetsListener(veil, listener);
        }

        veil = findViewById(R.id.bottombar);
        if (veil != null) {
            InsetListener listener = new InsetListener(10);
            ViewCompat.setOnApplyWindowInsetsListener(veil, listener);
        }
        CompatUtils.setupInsetsApi25(findViewById(R.id.startstop));
        CompatUtils.setupInsetsApi25(findViewById(R.id.stopAfterX));
        CompatUtils.setupInsetsApi25(findViewById(R.id.loopEnabled));
        CompatUtils.setupInsetsApi25(findViewById(R.id.tempoSpinner));

        CompatUtils.setupRecyclerInsets((RecyclerView)findViewById(android.R.id.list), false);

        menuController = new VolumeMenuController(this, null);

        // Without a song id there is nothing to load, so the screen closes before any view or
        // controller is built and those fields stay null.
        final String songUuid = getIntent().getStringExtra("song_uuid");
        if (songUuid == null) {
            finish();
            return;
        }

        // savedInstanceState is null only on a first creation, so recreation such as rotation does
        // not log a second history entry.
        if (savedInstanceState == null) {
            TaskStore historyStore = Repositories.getHistoryStore(this);
            ((Executor) historyStore.executor).execute(new HistoryTask(
                historyStore, songUuid, 0
            ));
        }

        TaskStore songStore = Repositories.getSongStore(this);
        ((Executor) songStore.executor).execute(new SongLoadTask(songStore, new ActivityCallback(this, 4), songUuid));
        songAdapter = new SongEditAdapter();
        // -1 starts the list with no highlighted row.
        songAdapter.highlightedPosition = -1;
        songAdapter.setHasStableIds(true);

        recyclerView = (RecyclerView) findViewById(android.R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(songAdapter);


        visualMetronome = (VisualMetronomeProView)findViewById(R.id.beat_display);

        playbackController = new SongProgressInfo(this, new SongPlaybackCallback(this));

        View barCounterView = findViewById(R.id.song_bar_counter);
        barCounter = new BarCounter(
            barCounterView,
            getString(R.string.bar)
        );
        barCounterView.setVisibility(View.VISIBLE);
        // The counter view is shown, but the counter itself starts disabled.
        barCounter.enabled = false;

        loopEnabledView = (LoopEnabledView) findViewById(R.id.loopEnabled);
        loopEnabledView.setOnClickListener(new SongScreenClick(this, 0));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        ImageView startStopButton = (ImageView)findViewById(R.id.startstop);
        startStopButton.setOnClickListener(new SongScreenClick(this, 1));
        startStopController = new StartStopButton(this, startStopButton);
        startStopController.setPlaying(false);

        StopAfterXControlView stopAfterXView = (StopAfterXControlView) findViewById(R.id.stopAfterX);
        if (stopAfterXView != null) {
            // The stop-after-X view is optional in the layout; when it is absent the controller
            // stays null, which is why every stop-after-X method below checks for null and then
            // does nothing.
            stopAfterXController = new StopAfterXController(this, stopAfterXView, new SongPlaybackCallback(this), new SongPlaybackCallback(this));
        } else {
            stopAfterXController = null;
        }

        tempoSpinnerController = new TempoSpinnerController((android.widget.Spinner)findViewById(R.id.tempoSpinner), new SongPlaybackCallback(this));

        if (savedInstanceState != null) {
            // Falls back to -1 when the bundle has no saved selection.
            selectedPosition = savedInstanceState.getInt(KEY_SELECTED_POSITION, -1);
        }
        // Kept for setPlaybackState, which asks it whether the screen should stay on.
        settings = new MetronomeSettings(this);
    }

    public final void updateBarCount(int barCount) {
        runOnUiThread(new IntRunnable(this, barCount, 0));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The song no longer takes the previous/next buttons once its screen has finished.
        if (isFinishing() && activityRef instanceof SongPlaybackPresenter && ((SongPlaybackPresenter) activityRef).player != null) {
            ((SongPlaybackPresenter) activityRef).player.command = null;
        }
        // Cancels the controller's ui task and drops the controller, so later presenter callbacks
        // see null and do nothing.
        if (stopAfterXController != null) {
            ((StopAfterXController) stopAfterXController.ui).cancel(true);
            stopAfterXController = null;
        }
    }

    /*
     * STOP AFTER X
     */

    @Override
    public final void setStopAfterXEnabled(boolean enabled) {
        if (stopAfterXController != null) {
            stopAfterXController.setEnabled(enabled);
        }
    }

    @Override
    public final void setStopAfterXChecked(boolean b) {
        if (stopAfterXController != null) {
            stopAfterXController.setActive(b);
        }
    }

    @Override
    public final void setStopAfterX(int x) {
        if (stopAfterXController != null) {
            stopAfterXController.setCount(x);
        }
    }

    @Override
    public final void resetStopAfterX() {
        if (stopAfterXController != null) {
            stopAfterXController.reset();
        }
    }

    @Override
    public final void onStopAfterXReached() {
        if (stopAfterXController != null) {
            // Marks the control inactive, clears every pending message on its view's handler so
            // queued updates cannot run afterwards, then sends message 3 and cancels the ui task.
            stopAfterXController.active = false;
            Handler handler = ((StopAfterXControlView) stopAfterXController.view).handler;
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessage(3);
            ((StopAfterXController) stopAfterXController.ui).cancel(true);
        }
    }
    
    /*
     * SONG PLAYBACK INTERFACE
     */

    public final void startPlayback(int startingBar, int startingBeat, long time, boolean playing) {
        playbackController.update(startingBar, startingBeat, time, playing);
    }

    @Override
    public final ActivityRef createPresenter(MetronomeBinder presenterFactory) {
        // Prepares the engine, makes the shared song presenter the current editor and resets it
        // before returning it for attaching.
        presenterFactory.engine.prepare(900);
        SongPlaybackPresenter presenter = presenterFactory.songPresenter;
        presenterFactory.currentEditor = presenter;
        presenter.reset();
        presenterFactory.editorMode = 2;
        MetronomeService service = presenterFactory.service;
        // This evaluates to 1, so the conditional below picks PlayMode.SONG; 2 would give SETLIST
        // and any other value NORMAL.
        int mode = 2 - 1;
        // Route media keys according to the play mode
        service.playMode = mode != 1 ? mode != 2 ? PlayMode.NORMAL : PlayMode.SETLIST : PlayMode.SONG;
        service.pending = false;
        return presenter;
    }

    /**
     * Bundle key under which onSaveInstanceState stores selectedPosition.
     */
    private static final String KEY_SELECTED_POSITION = "SongPlaybackAdapterSelected";

    public static final int DEFAULT_FLAG =
        Menu.NONE;

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.add(Menu.NONE, R.id.menu_mute, DEFAULT_FLAG, R.string.menu_item_mute);
        menuItem.setIcon(R.drawable.ic_volume_up_white_24px);
        // The mute item is always shown in the toolbar rather than in the overflow menu.
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes the screen through finish, so the presenter cleanup in finish runs.
            finish();
            return true;
        } else if (item.getItemId() == R.id.menu_mute) {
            menuController.onMuteSelected(activityRef);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu m) {
        boolean result = super.onPrepareOptionsMenu(m);
        // The menu controller needs an attached presenter, so before attach the menu is left as
        // inflated.
        if (activityRef != null) {
            menuController.prepareMenu(m);
        }

        return result;
    }



    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_SELECTED_POSITION, selectedPosition);
    }

    /*
     * SONG
     */

    public final void setSelectedPosition(final int songPosition) {
        // The field is set at once so onSaveInstanceState sees the new value even before the
        // posted runnable runs.
        selectedPosition = songPosition;
        runOnUiThread(new IntRunnable(this, songPosition, 1));
    }

    public final void setSongList(ArrayList songs) {
        // The adapter takes the list reference as given and redraws every row.
        songAdapter.items = songs;
        songAdapter.notifyDataSetChanged();
    }

    public final void setLoopEnabled(boolean isEnabled) {
        loopEnabledView.setChecked(isEnabled);
        // Written asynchronously with apply to the default shared preferences under
        // "loopPlaybackInSongMode".
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("loopPlaybackInSongMode", isEnabled).apply();
    }

    @Override
    public final void onBarBeatChanged(int bar, int beat) {
        if (stopAfterXController != null) {
            // Forwards bar and beat positions to the stop-after-X control when it exists.
            stopAfterXController.onBarBeat(bar, beat);
        }
    }

    @Override
    public final void onBeatTick(long elapsedTime) {
        if (stopAfterXController != null) {
            // Forwards each beat tick's elapsed time to the stop-after-X control.
            stopAfterXController.onBeat(elapsedTime);
        }
    }

    @Override
    public final void onTimeUpdate(long elapsedTime) {
        if (stopAfterXController != null) {
            // Forwards elapsed playback time to the stop-after-X control.
            stopAfterXController.onTime(elapsedTime);
        }
    }

    public final void setSongTitle(String title) {
        if (title == null) {
            // A null title becomes empty text.
            title = "";
        }
        setTitle(title);
    }

    public final void setPlaybackState(boolean isPlaying) {
        if (startStopController != null) {
            startStopController.setPlaying(isPlaying);
        }

        if (visualMetronome != null) {
            visualMetronome.setPlaying(isPlaying);
        }
        // Whether the screen stays on depends on both the stored settings and the new playing
        // state.
        ScreenUtils.apply(this, settings.keepScreenOn(isPlaying));
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Settings are read again on every start so changes made on other screens apply on return;
        // this local hides the field of the same name.
        final MetronomeSettings settings = new MetronomeSettings(this);

        if (visualMetronome != null) {
            visualMetronome.setVisibilityThreshold(settings.visibilityThreshold);
            visualMetronome.setFullScreenFlashEnabled(settings.fullScreenFlash);
            visualMetronome.setUseStaveOrderForDrums(settings.useStaveOrderForDrums);
        }

        if (tempoSpinnerController != null) {
            // The percentages are cloned, so the spinner never holds the settings' own array.
            tempoSpinnerController.percentages = settings.tempoPercentages.clone();
            tempoSpinnerController.refresh();
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Media keys are handled in SONG mode first, and a consumed key never reaches the default
        // dispatch.
        if (MediaHelpers.handleMediaKeyEvent(this, event, PlayMode.SONG)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void finish() {
        // After the framework finish, playback is stopped if running, and the presenter's list,
        // song and index are cleared, so the next attach starts empty and can take a saved
        // selection.
        super.finish();
        SongPlaybackPresenter songPresenter = (SongPlaybackPresenter) activityRef;
        if (songPresenter != null) {
            if (songPresenter.player.isPlaying()) {
                songPresenter.stop();
            }
            songPresenter.songList = null;
            songPresenter.currentSong = null;
            songPresenter.selectedIndex = -1;
        }
    }
}
