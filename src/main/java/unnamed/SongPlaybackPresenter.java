/*
 * Holds the song, its row list and the selected section, and turns play requests into a song
 * source handed to the metronome's player. reset must run first: it fetches the service's
 * metronome and registers as its listener and command. attachView then mirrors the current state
 * into the screen. restore loads a song, and select, previous and next move the selection,
 * restarting playback from it while playing. Beat callbacks from the player thread are posted to
 * the main handler, where bars are mapped back to sections.
 */
package unnamed;

import android.content.SharedPreferences;

import com.melvario.metronome.MetronomeService;

/**
 * Plays a song on the service's metronome through the render path's song source: the sections
 * (from the selected one on) go to a PlaybackRenderer (PlaybackConfigurable.setListener), which
 * sets each section's tempo and pattern at its first bar and ends the song (the metronome stops),
 * or starts it again when looping, after the last one. The chosen tempo percentage is the player's speed. The click
 * player's beat callbacks tell the screen which section and bar are playing and count its stop-after
 * control down.
 */
public final class SongPlaybackPresenter implements ActivityRef, ClickPlayer.Listener, Command {
    public final MetronomeService service;
    public SongPlaybackView view;
    public Song currentSong;
    public java.util.ArrayList songList;
    /**
     * -1 means no section is selected; restore and select keep it within the song's sections.
     */
    public int selectedIndex = -1;
    public MetronomeController player;
    public boolean loop;
    public boolean muted;
    /**
     * Percentage of each section's stored bpm; 100 leaves it unchanged.
     */
    public int tempoPercentage = 100;
    // The sections playing (null when stopped) and the index of their first section in the song.
    public SongData playing;
    /**
     * Added to a section's index in playing to give its index in currentSong.
     */
    public int firstIndex;

    public SongPlaybackPresenter(MetronomeService service) {
        this.service = service;
        // player may still be null here; reset fetches it again.
        this.player = service.metronome;
    }

    // Taken over by the song screen: listens to the player and reads the loop setting.
    public final void reset() {
        player = service.metronome;
        if (player != null) {
            // Registering routes onPlayingChanged and onBeat to this presenter.
            player.player.addListener(this);
            // The media buttons' and mapped keys' previous/next step through the song's sections.
            player.command = this;
            // The "stop after" limit as stored last, as the metronome tab's start reads it.
            new SettingsStore(service, 0).loadStopAfter(player.timerSettings);
        }
        SharedPreferences prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(service);
        // Defaults to no looping when the preference has never been set.
        loop = prefs.getBoolean("loopPlaybackInSongMode", false);
    }

    public final void attachView(SongPlaybackView view) {
        this.view = view;
        if (view == null) {
            return;
        }
        view.setLoopEnabled(loop);
        // Menu mode 1 is used while muted, 0 otherwise.
        view.setMenuMode(muted ? 1 : 0);
        view.setPlaybackState(player != null && player.isPlaying());
        view.setStopAfterXChecked(player != null && player.timerSettings.stopAfterEnabled);
        if (currentSong != null) {
            // A view attached after a song was restored shows that song at once.
            showSong();
        }
    }

    public final void restore(SongPlaybackState state) {
        currentSong = state.song;
        // Rows are built from the song's sections, one row per section.
        songList = state.song.buildRows();
        if (state.selectedIndex >= 0) {
            // A saved index of -1 keeps the current selection.
            selectedIndex = state.selectedIndex;
        }
        if (selectedIndex < 0 || selectedIndex >= songList.size()) {
            // An out-of-range index falls back to the first section, or to -1 for an empty song;
            // e.g. index 5 of 3 sections becomes 0.
            selectedIndex = songList.isEmpty() ? -1 : 0;
        }
        showSong();
        // select does nothing when selectedIndex is -1.
        select(selectedIndex);
    }

    public final void showSong() {
        if (view != null) {
            view.setSongTitle(currentSong.title);
            view.setSongList(songList);
            view.setSelectedPosition(selectedIndex);
        }
    }

    // Makes this section current; while the song plays, it plays on from this section.
    public final void select(int index) {
        // Out-of-range indexes are ignored, so previous on the first section and next on the last
        // do nothing.
        if (currentSong == null || index < 0 || index >= currentSong.sections.size()) {
            return;
        }
        selectedIndex = index;
        if (playing != null) {
            // play rebuilds the source from the new selection, restarting playback there.
            play();
        }
        showSection(index, 1);
    }

    @Override
    public final void previous() {
        select(selectedIndex - 1);
    }

    @Override
    public final void next() {
        select(selectedIndex + 1);
    }

    public final void showSection(int index, int bar) {
        SongSection section = currentSong.getSection(index);
        if (view != null) {
            view.setSelectedPosition(index);
            view.setTempoValue(section.preset.bpm);
            // e.g. a 120 bpm section at 75 percent shows 90.
            view.updateTempoDisplay(Math.round(section.preset.bpm * tempoPercentage / 100f));
            view.updateBarCount(bar);
            // A section's pattern is shown once, when the section starts or is chosen.
            if (bar == 1) {
                view.updateVisualState(BeatEditorModel.patternOf(section.preset));
            }
        }
    }

    // The sections from the selected one on, each preset with the pattern it plays.
    public final SongData sectionsFromSelected() {
        SongData data = new SongData(currentSong.id, currentSong.uuid, currentSong.title);
        // Math.max guards a selection of -1, so the whole song is taken.
        for (int i = Math.max(0, selectedIndex); i < currentSong.sections.size(); i++) {
            SongSection section = currentSong.getSection(i);
            if (section.preset.type == null) {
                // The pattern is derived once per preset and kept in its type.
                section.preset.type = BeatEditorModel.patternOf(section.preset);
            }
            data.addEntry(section);
        }
        return data;
    }

    // The render path's source that plays these sections (the player's speed set to speed); a
    // looping song starts again after its last section, else it ends there.
    public static TrackSource songSource(MetronomeService service, SongData sections, boolean loop, float speed) {
        // A new session and source are built on every call.
        PlaybackSession session = new PlaybackSession(service.audioEngine.player, service.metronome.timerSettings);
        PlaybackConfigurable configurable = new BoundaryAdapter(session, 27);
        configurable.setListener(sections);
        ((PlaybackRenderer) session.source).fallbackEnabled = loop;
        // The speed is applied to the session's player before the source is returned to be played.
        session.player.setSpeed(speed);
        return session.source;
    }

    // Starts the song from the selected section through the render path's song source.
    public final void play() {
        if (player == null || currentSong == null || currentSong.sections.isEmpty()) {
            return;
        }
        SongData sections = sectionsFromSelected();
        // e.g. 80 percent gives speed 0.8.
        player.player.play(songSource(service, sections, loop, tempoPercentage / 100f));
        // Recorded so onBarStarted can map played sections back to song positions.
        firstIndex = Math.max(0, selectedIndex);
        // Set last, so playing stays null whenever play returned early.
        playing = sections;
    }

    // Row taps are ignored until a song is loaded.
    public final boolean isBusy() {
        return currentSong == null;
    }

    public final void setTempoPercentage(int percentage) {
        tempoPercentage = percentage;
        if (playing != null) {
            // While playing, only the engine speed changes and the running source is kept.
            service.audioEngine.player.setSpeed(percentage / 100f);
        }
        if (currentSong != null && selectedIndex >= 0) {
            showSection(selectedIndex, 1);
        }
    }

    public final void setLoopEnabled(boolean loop) {
        this.loop = loop;
        // A playing song follows at once: after its last section it starts over, or ends.
        if (player != null && player.player.song instanceof PlaybackRenderer) {
            ((PlaybackRenderer) player.player.song).fallbackEnabled = loop;
        }
        if (view != null) {
            view.setLoopEnabled(loop);
        }
    }

    public final void togglePlaying() {
        if (player == null) {
            return;
        }
        // The choice follows playing, not the player's state, so a song not started here is
        // started.
        if (playing != null) {
            stop();
        } else {
            play();
        }
    }

    // Stops the song; the metronome goes back to its beat pattern.
    public final void stop() {
        if (player != null) {
            // playing is cleared later, in onPlayingChanged, when the player reports the stop.
            player.setPlaying(false);
        }
    }

    public final void setMuted(boolean muted) {
        // With no player or an unchanged value nothing is sent, and the view's menu stays as it
        // is.
        if (player == null || this.muted == muted) {
            return;
        }
        player.setMuted(muted);
        this.muted = muted;
        if (view != null) {
            view.setMenuMode(muted ? 1 : 0);
        }
    }

    @Override
    public void onPlayingChanged(boolean playing) {
        // A reported stop clears playing, and passing null to play removes the song source.
        if (!playing && player != null && player.player.song != null) {
            this.playing = null;
            player.player.play(null);
        }
        if (view != null) {
            view.setPlaybackState(playing);
            view.resetStopAfterX();
        }
    }

    // Runs on the player's thread; the screen is told on the main thread.
    @Override
    public void onBeat(final int beat, final int bar) {
        // Beats that arrive after the song stopped are dropped before posting.
        if (playing == null) {
            return;
        }
        player.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The section lookup runs once per bar, on its first beat.
                if (beat == 0) {
                    onBarStarted(bar);
                }
                // As on the metronome tab, the stop-after control counts down the bars (it shows
                // bar + 1) or the time left.
                TimerSettings timer = player.timerSettings;
                if (view != null && timer.barsMode) {
                    // e.g. stopAfterBars 8 at bar 2 shows 5.
                    view.onBarBeatChanged(timer.stopAfterBars - 1 - bar, beat);
                } else if (view != null) {
                    // In time mode the remaining milliseconds are stopAfterMillis minus the
                    // service's elapsed time.
                    view.onBeatTick(timer.stopAfterMillis - service.elapsedTime);
                }
            }
        });
    }

    // bar counts from the first played section (0 again when a looping song starts over).
    public final void onBarStarted(int bar) {
        SongData data = playing;
        if (data == null || currentSong == null) {
            return;
        }
        int start = 0;
        for (int i = 0; i < data.entries.size(); i++) {
            SongSection section = data.entries.get(i);
            // Sections of 4 and 8 bars with firstIndex 1: bar 6 fails 6 < 4, start becomes 4, and
            // 6 < 12 selects index 2 and shows bar 3. A bar past every section changes nothing.
            if (bar < start + section.bars) {
                selectedIndex = firstIndex + i;
                showSection(selectedIndex, bar - start + 1);
                return;
            }
            start += section.bars;
        }
    }
}
