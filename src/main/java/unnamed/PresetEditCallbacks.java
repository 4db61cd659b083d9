/*
 * Handles the preset edit toolbar's mute item and forwards beat ticks to the visual metronome. The
 * mute item flips the play mode based on the renderer's current sound state, then shows the tempo
 * again.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.melvario.metronome.R;

/**
 * The preset edit screen's toolbar menu (the mute item switches the play mode between sound on
 * and off) and the UI-thread end of its beat ticks (the visual metronome shows the beat).
 */
public final class PresetEditCallbacks implements Toolbar.OnMenuItemClickListener {
    public final PresetEditFragment fragment;

    public PresetEditCallbacks(PresetEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Any other item returns false, leaving it to other handlers.
        if (item.getItemId() != R.id.menu_mute) {
            return false;
        }
        PresetControls controls = fragment.controllers;
        if (controls != null) {
            // Sound on maps to mode 1 (sound off) and sound off maps to mode 0, so each click
            // flips the mode.
            controls.setPlayMode(fragment.renderer.soundEnabled ? 1 : 0);
        }
        fragment.renderer.showTempo(fragment.tempo);
        return true;
    }

    /** One beat interval at the shown tempo starts at systemTimeMs. */
    public final void onTick(int tick, int beat, long systemTimeMs, boolean completesRawBeat) {
        PresetControls controls = fragment.controllers;
        if (controls == null || controls.visualMetronome == null) {
            return;
        }
        // One beat in milliseconds at the shown tempo; a bpm below 1 counts as 1, so the division
        // is never by zero. For example, 120 BPM gives 500 ms.
        long interval = (long) (60000f / Math.max(1f, controls.bpm));
        controls.visualMetronome.onBeat(tick, beat, interval, systemTimeMs, false);
    }
}
