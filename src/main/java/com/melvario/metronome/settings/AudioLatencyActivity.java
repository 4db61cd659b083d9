/*
 * A latency setup screen that stops the metronome service, builds a local audio engine at the
 * device output sample rate, and drives a visual metronome from the engine's events. A seek bar
 * and a reset control set the delay through their own listeners, and the bar starts from the
 * engine's current delay. Pausing the activity pauses the engine, and destroying it removes both
 * listeners added here.
 */
package com.melvario.metronome.settings;

import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melvario.metronome.MetronomeService;
import com.melvario.metronome.R;
import com.melvario.metronome.ui.VisualMetronomeView;

import unnamed.StartStopButton;
import unnamed.LatencyAudioListener;
import unnamed.VisualBeatListener;
import unnamed.ClickHandler2;
import unnamed.InsetListener;
import unnamed.LatencySeekListener;
import unnamed.VisualLatencyCompensator;
import unnamed.TaggedCallback;
import unnamed.MediaHelpers;
import unnamed.SettingsStore;
import unnamed.CompatUtils;
import unnamed.ActivityContext;
import unnamed.AudioEngineFactory;
import unnamed.AbstractPlayer;

public class AudioLatencyActivity extends ActivityContext {
    public AbstractPlayer audioEngine;
    public VisualBeatListener visualListener;
    public LatencyAudioListener audioEventListener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sent before the local engine is built, so the service and this screen do not both play.
        MetronomeService.sendStop(AudioLatencyActivity.this);

        CompatUtils.setTransparentSystemBars(getWindow());
        setContentView(R.layout.audio_latency);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        SettingsStore audioEngineBuilder = new SettingsStore(this, 0);
        InsetListener hapticHelper = new InsetListener(29);
        AudioManager audioManager = (AudioManager) AudioLatencyActivity.this.getSystemService(AUDIO_SERVICE);
        // Stays at 44100 when the property is missing, not numeric, or not positive.
        int sampleRate = 44100;
        if (audioManager != null) {
            String rate = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
            if (rate != null) {
                try {
                    sampleRate = Integer.parseInt(rate);
                } catch (NumberFormatException e) {
                    // ignore
                }
            }
        }
        if (sampleRate <= 0) { // sanity check
            sampleRate = 44100;
        }

        // The engine is made at the device rate and then loaded with stored settings.
        audioEngine = audioEngineBuilder.loadMetronome(AudioEngineFactory.create(this, hapticHelper, sampleRate));
        VisualMetronomeView visualMetronomeView = (VisualMetronomeView) findViewById(R.id.visual_metronome_view);
        VisualLatencyCompensator visualLatencyCompensator = new VisualLatencyCompensator(this, new TaggedCallback(visualMetronomeView, 5));
        ImageView startStopButton = (ImageView)findViewById(R.id.startstop);

        StartStopButton metronomeUi = new StartStopButton(this, startStopButton);
        startStopButton.setOnClickListener(new ClickHandler2(this, 3));

        visualListener = new VisualBeatListener(this, visualMetronomeView, metronomeUi);
        // The listener and callback added here are removed in onDestroy.
        audioEngine.addListener(visualListener);
        audioEventListener = new LatencyAudioListener(visualLatencyCompensator);
        audioEngine.addCallback(audioEventListener);

        SeekBar latencyDelay = (SeekBar) findViewById(R.id.latency);
        TextView latencyDelayText = (TextView) findViewById(R.id.latency_txt);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // With progress equal to delay / 5, the 0 to 100 range covers delays up to 500 ms in 5 ms
        // steps.
        latencyDelay.setMax(100);
        latencyDelay.setOnSeekBarChangeListener(new LatencySeekListener(this, latencyDelayText, prefs));
        View reset = findViewById(R.id.reset);
        reset.setOnClickListener(new ClickHandler2(latencyDelay, 4));

        visualMetronomeView.setPlaying(audioEngine.isRunning());
        visualMetronomeView.setSpeed(audioEngine.speed);
        visualMetronomeView.setBeatPattern(audioEngine.activeBuffer);
        int delay = (int)audioEngine.lastUpdate;
        // Integer division: a delay of 123 gives progress 24, while the text below still shows
        // 123.
        latencyDelay.setProgress(delay / 5);
        // The delay both chooses the plural form and fills the millisecond text.
        latencyDelayText.setText(getResources().getQuantityString(R.plurals.pref_milliseconds, delay, delay));

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Detaching stops the engine from calling into this screen's views after it is gone.
        if (audioEngine != null) {
            audioEngine.removeListener(visualListener);
            audioEngine.removeCallback(audioEventListener);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (audioEngine != null) {
            // Pausing on leave keeps the engine from sounding while the screen is hidden.
            audioEngine.pause();
        }
    }
}
