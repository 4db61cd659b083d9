package unnamed;

import com.melvario.metronome.MetronomeService;

/**
 * The live mode presenter: steps through one setlist's presets and songs. Selecting a position
 * loads that entry into the service's metronome (a preset's tempo and meter, a song's sections)
 * and tells the attached screen which row is current.
 * position is -1 while nothing is selected. Mute and stop-after act on the service's metronome.
 */
public final class SetlistPresenter implements ActivityRef, Command {
    public final MetronomeService service;
    public MetronomeCallbacks attachedView;
    public Setlist setlist;
    public int position = -1;
    public boolean muted;
    public boolean stopAfterEnabled;

    public SetlistPresenter(MetronomeService service) {
        this.service = service;
    }

    public final MetronomeController metronome() {
        // Null when there is no service; every method that fetches it checks for null before use.
        return service != null ? service.metronome : null;
    }

    public final void activate() {
        MetronomeController metronome = metronome();
        if (metronome != null) {
            // Copies the metronome's stop-after setting, so the presenter starts in step with it.
            stopAfterEnabled = metronome.timerSettings.stopAfterEnabled;
            // The media buttons' and mapped keys' previous/next step through the setlist.
            metronome.command = this;
        }
    }

    @Override
    public final void previous() {
        // At position 0 this asks for -1, which selectPosition clamps back to 0; likewise next
        // stays on the last entry.
        selectPosition(position - 1);
    }

    @Override
    public final void next() {
        selectPosition(position + 1);
    }

    // The screen gets the current state at once: list, stop-after, mute and running.
    public final void attachView(MetronomeCallbacks view) {
        attachedView = view;
        if (view == null) {
            return;
        }
        showList();
        view.setStopAfterActive(stopAfterEnabled);
        view.setMuteMode(muted ? 1 : 0);
        MetronomeController metronome = metronome();
        view.setMetronomeRunning(metronome != null && metronome.isPlaying());
        if (metronome != null && metronome.playerState.pattern != null) {
            view.showNotification(metronome.playerState.pattern);
        }
    }

    // A new setlist keeps the position if it still exists there, else starts at the first preset.
    public final void setSetlist(Setlist setlist) {
        this.setlist = setlist;
        int size = setlist != null ? setlist.items.size() : 0;
        // Example: with position 5 and a new list of 3, position becomes 0; with an empty list it
        // becomes -1, and selectPosition then does nothing.
        if (position >= size) {
            position = size > 0 ? 0 : -1;
        }
        showList();
        // This also reloads the current entry into the metronome, which keeps playing if it was
        // playing.
        selectPosition(position);
    }

    public final void showList() {
        if (attachedView != null) {
            // With no setlist, the view gets an empty list rather than null.
            attachedView.showPresets(setlist != null ? setlist.items : new java.util.ArrayList(), position);
        }
    }

    public final void selectPosition(int newPosition) {
        int size = setlist != null ? setlist.items.size() : 0;
        // An empty list leaves position and the view as they were.
        if (size == 0) {
            return;
        }
        if (newPosition < 0) {
            newPosition = 0;
        } else if (newPosition >= size) {
            newPosition = size - 1;
        }
        // previous is -1 when nothing was selected before.
        int previous = position;
        position = newPosition;
        MetronomeController metronome = metronome();
        if (metronome != null) {
            // Passing the current playing state keeps playback going across a switch, while a
            // stopped metronome stays stopped.
            load(metronome, metronome.isPlaying());
        }
        if (attachedView != null) {
            attachedView.selectPreset(previous, newPosition);
            attachedView.updatePlayback(newPosition, size, 0L, metronome != null && metronome.isPlaying());
        }
    }

    /**
     * The current entry goes to the metronome: a preset's tempo and meter, or a song (its sections
     * through the render path's song source, from the first). Played at once when play is set.
     */
    public final void load(MetronomeController metronome, boolean play) {
        // Requires a non-null setlist and a position inside it; both callers check or clamp before
        // calling.
        Object item = setlist.items.get(position);
        if (item instanceof SongData) {
            TrackSource song = SongPlaybackPresenter.songSource(service, (SongData) item, false, 1f);
            if (play) {
                metronome.player.play(song);
            } else {
                // When not playing, any running song is stopped and the new source is only stored
                // on the player.
                metronome.player.play(null);
                metronome.player.song = song;
            }
            return;
        }
        // A song loaded earlier is stopped before the preset's tempo and meter are applied.
        if (metronome.player.song != null) {
            metronome.player.play(null);
        }
        Preset preset = (Preset) item;
        // The preset's float bpm is rounded; for example, 120.5 becomes 121 and 120.4 becomes 120.
        metronome.setBpm(Math.round(preset.bpm));
        metronome.setBeatPattern(BeatEditorModel.patternOf(preset));
        if (attachedView != null) {
            attachedView.showNotification(metronome.playerState.pattern);
            attachedView.setBeatVolume(preset.bpm);
        }
        // Starts only when asked and not already running, so a running click is not restarted.
        if (play && !metronome.isPlaying()) {
            metronome.setPlaying(true);
        }
    }

    public final void togglePlaying() {
        MetronomeController metronome = metronome();
        if (metronome == null) {
            return;
        }
        if (metronome.isPlaying()) {
            metronome.setPlaying(false);
        } else if (setlist != null && position >= 0 && position < setlist.items.size()) {
            // A song plays from its first section again (a new source).
            load(metronome, true);
        } else {
            // With no valid entry, the metronome still starts with whatever it already holds.
            metronome.setPlaying(true);
        }
        if (attachedView != null) {
            attachedView.setMetronomeRunning(metronome.isPlaying());
        }
    }

    public final void setMuted(boolean muted) {
        MetronomeController metronome = metronome();
        // Setting the current state again does nothing, so the view is not told twice.
        if (metronome == null || this.muted == muted) {
            return;
        }
        metronome.setMuted(muted);
        this.muted = muted;
        if (attachedView != null) {
            attachedView.setMuteMode(muted ? 1 : 0);
        }
    }

    public final void setStopAfterEnabled(boolean enabled) {
        stopAfterEnabled = enabled;
        MetronomeController metronome = metronome();
        if (metronome != null) {
            metronome.timerSettings.stopAfterEnabled = enabled;
            // refresh runs after the flag is written, so it sees the new value.
            metronome.timerSettings.refresh();
        }
        if (attachedView != null) {
            attachedView.setStopAfterActive(enabled);
        }
    }

    // Leaving live mode stops the metronome, unmutes and drops the setlist.
    public final void release() {
        MetronomeController metronome = metronome();
        if (metronome != null && metronome.isPlaying()) {
            metronome.setPlaying(false);
        }
        if (metronome != null) {
            metronome.player.play(null);
            // Clearing the command stops media buttons from stepping this setlist once live mode
            // ends.
            metronome.command = null;
        }
        // With no service, setMuted returns early and muted keeps its value.
        setMuted(false);
        setlist = null;
    }
}
