/*
 * Forwards playback events to the screen of one of four modes, chosen by kind: 0 live mode, 1
 * drums mode, 2 song mode, and any other value song playback. Each callback casts owner to the
 * holder type for that kind and passes the event to the holder's view only while that view is
 * non-null, so events arriving with no view attached are dropped. Some kinds ignore some events
 * entirely. The song playback kind also updates holder state itself: it selects the part at the
 * current bar when ticks are not caught up, and on playback state 1 it rewinds from the last part
 * and applies a pending song.
 */
package unnamed;

import com.melvario.metronomepro.activities.LiveModeActivity;
import com.melvario.metronomepro.activities.SongPlaybackActivity;

public final class PlaybackCallbackDispatcher implements PlaybackEventListener, PlaybackControlListener {
    /**
     * Must match owner's concrete type (0 LiveModeHolder, 1 DrumsModeHolder, 2 SongModeHolder, any
     * other SongPlaybackHolder). Otherwise the casts throw ClassCastException on the first event
     * that kind handles.
     */
    public final int kind;
    /**
     * The holder shared with the mode's screen. Its view field is read on every call rather than
     * cached, so detaching or replacing the view takes effect from the next event.
     */
    public final PlaybackOwner owner;

    public PlaybackCallbackDispatcher(PlaybackOwner owner2, int kind2) {
        this.kind = kind2;
        this.owner = owner2;
    }

    private final void skipHideKeyboard() {
    }

    private final void skipNotify() {
    }

    private final void skipBpmChange(float bpm) {
    }

    private final void skipBpmUpdate(float bpm) {
    }

    private final void skipMaxBpm(int maxBpm) {
    }

    private final void skipTempo(int tempo) {
    }

    private final void skipTapTempoActive(boolean active) {
    }

    private final void skipActiveFlag(boolean active) {
    }

    @Override
    public final void onBpmChanged(float bpm) {
        // Only drums mode and song playback react to this; live mode and song mode drop the
        // change.
        switch (this.kind) {
            case 0:
                return;
            case 1:
                if (((DrumsModeHolder) this.owner).view != null) {
                    ((DrumsModeController) ((DrumsModeHolder) this.owner).view).onBpmChanged(bpm);
                    return;
                }
                return;
            case 2:
                return;
            default:
                if (((SongPlaybackHolder) this.owner).view != null) {
                    ((SongPlaybackActivity) ((SongPlaybackHolder) this.owner).view).onBpmChanged(bpm);
                    return;
                }
                return;
        }
    }

    @Override
    public final void setTapTempoActive(boolean active) {
        // Forwarded only for drums mode and song mode; live mode and song playback return without
        // effect.
        switch (this.kind) {
            case 0:
                return;
            case 1:
                if (((DrumsModeHolder) this.owner).view != null) {
                    ((DrumsModeController) ((DrumsModeHolder) this.owner).view).setTapTempoActive(active);
                    return;
                }
                return;
            case 2:
                if (((SongModeHolder) this.owner).view != null) {
                    ((SongModeController) ((SongModeHolder) this.owner).view).setTapTempoActive(active);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void updateMaxBpm(int maxBpm) {
        // Same split as setTapTempoActive: only drums mode and song mode views receive the new
        // maximum.
        switch (this.kind) {
            case 0:
                return;
            case 1:
                if (((DrumsModeHolder) this.owner).view != null) {
                    ((DrumsModeController) ((DrumsModeHolder) this.owner).view).updateMaxBpm(maxBpm);
                    return;
                }
                return;
            case 2:
                if (((SongModeHolder) this.owner).view != null) {
                    ((SongModeController) ((SongModeHolder) this.owner).view).updateMaxBpm(maxBpm);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void hideKeyboard() {
        // Again only drums mode and song mode views are reached; the other two kinds ignore the
        // request.
        switch (this.kind) {
            case 0:
                return;
            case 1:
                if (((DrumsModeHolder) this.owner).view != null) {
                    ((DrumsModeController) ((DrumsModeHolder) this.owner).view).hideKeyboard();
                    return;
                }
                return;
            case 2:
                if (((SongModeHolder) this.owner).view != null) {
                    ((SongModeController) ((SongModeHolder) this.owner).view).hideKeyboard();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void setTempo(int tempo) {
        // Forwarded for every kind, each to its own view type.
        switch (this.kind) {
            case 0:
                if (((LiveModeHolder) this.owner).view != null) {
                    ((LiveModeActivity) ((LiveModeHolder) this.owner).view).setTempo(tempo);
                    return;
                }
                return;
            case 1:
                if (((DrumsModeHolder) this.owner).view != null) {
                    ((DrumsModeController) ((DrumsModeHolder) this.owner).view).setTempo(tempo);
                    return;
                }
                return;
            case 2:
                if (((SongModeHolder) this.owner).view != null) {
                    ((SongModeController) ((SongModeHolder) this.owner).view).setTempo(tempo);
                    return;
                }
                return;
            default:
                if (((SongPlaybackHolder) this.owner).view != null) {
                    ((SongPlaybackActivity) ((SongPlaybackHolder) this.owner).view).setTempo(tempo);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onTick(int bar, int beat, long time, boolean isCaughtUp) {
        // Each view is read into a local once, so the null check and the call use the same
        // reference.
        switch (this.kind) {
            case 0: {
                LiveModeActivity liveView = (LiveModeActivity) ((LiveModeHolder) this.owner).view;
                if (liveView != null) {
                    liveView.onTick(bar, beat, time, isCaughtUp);
                }
                return;
            }
            case 1: {
                DrumsModeController drumsView = (DrumsModeController) ((DrumsModeHolder) this.owner).view;
                if (drumsView != null) {
                    drumsView.onTick(bar, beat, time, isCaughtUp);
                }
                return;
            }
            case 2: {
                SongModeController songView = (SongModeController) ((SongModeHolder) this.owner).view;
                if (songView != null) {
                    songView.onTick(bar, beat, time, isCaughtUp);
                }
                return;
            }
            default:
                // With no current song nothing happens at all, not even the view update.
                SongItem currentSong = ((SongPlaybackHolder) this.owner).currentSong;
                if (currentSong != null) {
                    // When isCaughtUp is false, the part is chosen again from the bar number
                    // before the view is told of the tick. For example, for bar 3 the part index
                    // is looked up at bar 2 and selected.
                    if (!isCaughtUp) {
                        ((SongPlaybackHolder) this.owner).selectPart(currentSong, currentSong.getPartIndexAtBar(bar - 1));
                    }
                    if (((SongPlaybackHolder) this.owner).view != null) {
                        ((SongPlaybackActivity) ((SongPlaybackHolder) this.owner).view).onTick(bar, beat, time, isCaughtUp);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void applySettings(PlaybackStatus s, int metronomePlaybackCallCount) {
        // metronomePlaybackCallCount is passed on only to the drums mode and song mode views; the
        // other two kinds ignore it.
        switch (this.kind) {
            case 0:
                if (((LiveModeHolder) this.owner).view != null) {
                    ((LiveModeActivity) ((LiveModeHolder) this.owner).view).applySettings(s);
                    return;
                }
                return;
            case 1:
                // After applying the settings, drums mode also shows the metronome's current beats
                // and note value.
                if (((DrumsModeHolder) this.owner).view != null) {
                    ((DrumsModeController) ((DrumsModeHolder) this.owner).view).applySettings(s, metronomePlaybackCallCount);
                    ((DrumsModeController) ((DrumsModeHolder) this.owner).view).showTimeSignature(((DrumsModeHolder) this.owner).metronome.timeSignature.getBeats(), ((DrumsModeHolder) this.owner).metronome.timeSignature.getNoteValue());
                    // The first use of a kit other than METRONOME_KIT calls onDrumsFirstUsed once.
                    // The flag is set in memory and saved as haveUsedDrums in the holder's
                    // preferences, so later calls skip it.
                    if (s.getKit() != Kit.METRONOME_KIT && !((DrumsModeHolder) this.owner).haveUsedDrums) {
                        ((DrumsModeController) ((DrumsModeHolder) this.owner).view).onDrumsFirstUsed();
                        ((DrumsModeHolder) this.owner).haveUsedDrums = true;
                        ((DrumsModeHolder) this.owner).preferences.sharedPreferences.edit().putBoolean("haveUsedDrums", true).apply();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                // Song mode is shown only the beat count, not the note value.
                if (((SongModeHolder) this.owner).view != null) {
                    ((SongModeController) ((SongModeHolder) this.owner).view).applySettings(s, metronomePlaybackCallCount);
                    ((SongModeController) ((SongModeHolder) this.owner).view).showBeats(((SongModeHolder) this.owner).metronome.timeSignature.getBeats());
                    return;
                }
                return;
            default:
                if (((SongPlaybackHolder) this.owner).view != null) {
                    ((SongPlaybackActivity) ((SongPlaybackHolder) this.owner).view).applySettings(s);
                    return;
                }
                return;
        }
    }

    @Override
    public final void updateBpm(float bpm) {
        switch (this.kind) {
            case 0:
                if (((LiveModeHolder) this.owner).view != null) {
                    ((LiveModeActivity) ((LiveModeHolder) this.owner).view).updateBpm(bpm);
                    return;
                }
                return;
            case 1:
                if (((DrumsModeHolder) this.owner).view != null) {
                    ((DrumsModeController) ((DrumsModeHolder) this.owner).view).updateBpm(bpm, true);
                    // Reaching maxBpm exactly notifies the view: with maxBpm 300, a bpm of 300.0
                    // triggers onMaxBpmReached, while 299.9 does not. A bpm of 900 never triggers
                    // it, even when it equals maxBpm.
                    if (bpm == ((DrumsModeHolder) this.owner).metronome.maxBpm && bpm != 900.0f) {
                        ((DrumsModeController) ((DrumsModeHolder) this.owner).view).onMaxBpmReached();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                if (((SongModeHolder) this.owner).view != null) {
                    ((SongModeController) ((SongModeHolder) this.owner).view).updateBpm(bpm, true);
                    return;
                }
                return;
            default:
                if (((SongPlaybackHolder) this.owner).view != null) {
                    ((SongPlaybackActivity) ((SongPlaybackHolder) this.owner).view).updateBpm(bpm);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        switch (this.kind) {
            case 0:
                if (((LiveModeHolder) this.owner).view != null) {
                    // The raw state is mapped through PlaybackStateMapper.ordinalOf. Result 0
                    // calls setPlaying(false), result 1 calls setPlaying(true), and any other
                    // result leaves the view unchanged.
                    int i = PlaybackStateMapper.ordinalOf(playbackState);
                    if (i == 0) {
                        ((LiveModeActivity) ((LiveModeHolder) this.owner).view).setPlaying(false);
                        return;
                    } else if (i == 1) {
                        ((LiveModeActivity) ((LiveModeHolder) this.owner).view).setPlaying(true);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                if (((DrumsModeHolder) this.owner).view != null) {
                    // Drums and song mode views also receive the metronome's current playback info
                    // along with the playing flag.
                    int i2 = PlaybackStateMapper.ordinalOf(playbackState);
                    if (i2 == 0) {
                        ((DrumsModeController) ((DrumsModeHolder) this.owner).view).setPlaying(false, ((DrumsModeHolder) this.owner).metronome.getPlaybackInfo());
                        return;
                    } else if (i2 == 1) {
                        ((DrumsModeController) ((DrumsModeHolder) this.owner).view).setPlaying(true, ((DrumsModeHolder) this.owner).metronome.getPlaybackInfo());
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                if (((SongModeHolder) this.owner).view != null) {
                    int i3 = PlaybackStateMapper.ordinalOf(playbackState);
                    if (i3 == 0) {
                        ((SongModeController) ((SongModeHolder) this.owner).view).setPlaying(false, ((SongModeHolder) this.owner).metronome.getPlaybackInfo());
                        return;
                    } else if (i3 == 1) {
                        ((SongModeController) ((SongModeHolder) this.owner).view).setPlaying(true, ((SongModeHolder) this.owner).metronome.getPlaybackInfo());
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            default:
                SongItem playingSong = ((SongPlaybackHolder) this.owner).currentSong;
                // The raw playbackState is compared with 1 before any mapping. This holder
                // bookkeeping runs even when no view is attached.
                if (playbackState == 1 && playingSong != null) {
                    // Playback stopped on the last part: rewind to the first one
                    if (((SongPlaybackHolder) this.owner).currentPartIndex == playingSong.getPartCount() - 1) {
                        ((SongPlaybackHolder) this.owner).selectPart(playingSong, 0);
                    }
                    // A pending song is applied at this state change. The field is cleared before
                    // setSong so that a later event does not apply it again.
                    SongItem p = ((SongPlaybackHolder) this.owner).pendingSong;
                    if (p != null) {
                        ((SongPlaybackHolder) this.owner).pendingSong = null;
                        ((SongPlaybackHolder) this.owner).setSong(p);
                    }
                }
                // The view is then updated with the same mapping as the other kinds.
                if (((SongPlaybackHolder) this.owner).view != null) {
                    int i4 = PlaybackStateMapper.ordinalOf(playbackState);
                    if (i4 == 0) {
                        ((SongPlaybackActivity) ((SongPlaybackHolder) this.owner).view).setPlaying(false);
                        return;
                    } else if (i4 == 1) {
                        ((SongPlaybackActivity) ((SongPlaybackHolder) this.owner).view).setPlaying(true);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
