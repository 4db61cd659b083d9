package unnamed;

import android.content.SharedPreferences;

import com.melvario.metronome.MetronomeService;

/**
 * Plays a song on the service's metronome: each section's preset (tempo scaled by the chosen
 * tempo percentage, its beats per bar) for the section's bars, then the next section; after the
 * last one the song starts again when looping, else the metronome stops. The bar count comes
 * from the click player's beat callbacks (bar = bars completed since start).
 */
public final class SongPlaybackPresenter implements ActivityRef, ClickPlayer.Listener {
    public final MetronomeService service;
    public SongPlaybackView view;
    public Song currentSong;
    public java.util.ArrayList songList;
    public int selectedIndex = -1;
    public MetronomeController player;
    public boolean loop;
    public boolean muted;
    public int tempoPercentage = 100;
    // The player's bar count at which the current section started.
    public int sectionStartBar;
    public float[] savedVolumes;

    public SongPlaybackPresenter(MetronomeService service) {
        this.service = service;
        this.player = service.metronome;
    }

    // Taken over by the song screen: listens to the player and reads the loop setting.
    public final void reset() {
        player = service.metronome;
        if (player != null) {
            player.player.addListener(this);
        }
        SharedPreferences prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(service);
        loop = prefs.getBoolean("loopPlaybackInSongMode", false);
    }

    public final void attachView(SongPlaybackView view) {
        this.view = view;
        if (view == null) {
            return;
        }
        view.setLoopEnabled(loop);
        view.setMenuMode(muted ? 1 : 0);
        view.setPlaybackState(player != null && player.isPlaying());
        if (currentSong != null) {
            showSong();
        }
    }

    public final void restore(SongPlaybackState state) {
        currentSong = state.song;
        songList = state.song.buildRows();
        if (state.selectedIndex >= 0) {
            selectedIndex = state.selectedIndex;
        }
        if (selectedIndex < 0 || selectedIndex >= songList.size()) {
            selectedIndex = songList.isEmpty() ? -1 : 0;
        }
        showSong();
        select(selectedIndex);
    }

    public final void showSong() {
        if (view != null) {
            view.setSongTitle(currentSong.title);
            view.setSongList(songList);
            view.setSelectedPosition(selectedIndex);
        }
    }

    // Makes this section current: its preset's tempo and bar length go to the metronome.
    public final void select(int index) {
        if (currentSong == null || index < 0 || index >= currentSong.sections.size()) {
            return;
        }
        selectedIndex = index;
        SongSection section = currentSong.getSection(index);
        int bpm = Math.round(section.preset.bpm * tempoPercentage / 100f);
        if (player != null) {
            player.setBpm(bpm);
            if (section.preset.beatsPerBar > 0) {
                player.playerState.beatsPerBar = section.preset.beatsPerBar;
            }
            sectionStartBar = player.playerState.bars;
        }
        if (view != null) {
            view.setSelectedPosition(index);
            view.setTempoValue(section.preset.bpm);
            view.updateTempoDisplay(bpm);
            view.updateBarCount(1);
        }
    }

    // Row taps are ignored until a song is loaded.
    public final boolean isBusy() {
        return currentSong == null;
    }

    public final void setTempoPercentage(int percentage) {
        tempoPercentage = percentage;
        select(selectedIndex);
    }

    public final void setLoopEnabled(boolean loop) {
        this.loop = loop;
        if (view != null) {
            view.setLoopEnabled(loop);
        }
    }

    public final void togglePlaying() {
        if (player == null) {
            return;
        }
        // A new start plays the selected section from its first bar.
        if (!player.isPlaying()) {
            select(selectedIndex);
        }
        player.togglePlaying();
    }

    public final void stop() {
        if (player != null) {
            player.setPlaying(false);
        }
    }

    // Muting sets the click volumes to 0; unmuting puts the kept ones back.
    public final void setMuted(boolean muted) {
        if (player == null || this.muted == muted) {
            return;
        }
        float[] volumes = player.soundSettings.options;
        if (muted) {
            savedVolumes = volumes.clone();
            java.util.Arrays.fill(volumes, 0f);
        } else if (savedVolumes != null) {
            System.arraycopy(savedVolumes, 0, volumes, 0, Math.min(volumes.length, savedVolumes.length));
        }
        this.muted = muted;
        if (view != null) {
            view.setMenuMode(muted ? 1 : 0);
        }
    }

    @Override
    public void onPlayingChanged(boolean playing) {
        if (playing) {
            // The player counts bars from 0 on every start.
            sectionStartBar = 0;
        }
        if (view != null) {
            view.setPlaybackState(playing);
        }
    }

    // Runs on the player's thread; section changes are made on the main thread.
    @Override
    public void onBeat(int beat, final int bar) {
        if (beat != 0 || currentSong == null || selectedIndex < 0 || player == null) {
            return;
        }
        player.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onBarStarted(bar);
            }
        });
    }

    public final void onBarStarted(int bar) {
        if (currentSong == null || selectedIndex < 0 || selectedIndex >= currentSong.sections.size()) {
            return;
        }
        int inSection = bar - sectionStartBar;
        if (inSection >= currentSong.getSection(selectedIndex).bars) {
            int next = selectedIndex + 1;
            if (next >= currentSong.sections.size()) {
                if (!loop) {
                    stop();
                    return;
                }
                next = 0;
            }
            select(next);
            sectionStartBar = bar;
            inSection = 0;
        }
        if (view != null) {
            view.updateBarCount(inSection + 1);
        }
    }
}
