/*
 * Gathers the presenters and state objects a bound screen needs from the metronome service, at
 * bind time. The constructor builds each editor and presenter around the service. It also shares
 * one PlayerState: the metronome's own when the service already has one, otherwise a fresh one,
 * and both playerState and engine name it.
 */
package unnamed;

import android.os.Binder;

import com.melvario.metronome.MetronomeService;

/**
 * The metronome service's binder. A screen's PresenterFragment receives it on binding and picks the
 * editor it drives (editorMode 1: the metronome tab's beat editor session).
 */
public final class MetronomeBinder extends Binder {
    public final MetronomeService service;
    public final BeatEditorSession editor;
    public Object currentEditor;
    public int editorMode;

    // Live mode: its presenter (one per binding) and the metronome's state.
    public final SetlistPresenter setlistPresenter;
    public final PlayerState playerState;
    // Song playback: its presenter, and the player state under the name that screen reads.
    public final SongPlaybackPresenter songPresenter;
    public final PlayerState engine;
    // Drums mode (rhythm editor, mixer) and the pattern grid's display settings.
    public final DrumsModeHolder drumsMode;
    public final SessionState sessionStore;

    public MetronomeBinder(MetronomeService service) {
        this.service = service;
        this.editor = new BeatEditorSession(service);
        this.setlistPresenter = new SetlistPresenter(service);
        // Without a metronome the fresh state still gets its engine link on the next line, which
        // then holds null.
        this.playerState = service.metronome != null ? service.metronome.playerState : new PlayerState();
        this.playerState.engine = service.metronome;
        this.songPresenter = new SongPlaybackPresenter(service);
        // This is the same object as playerState, so changes made through either name are seen
        // through both.
        this.engine = this.playerState;
        this.drumsMode = new DrumsModeHolder(service);
        this.sessionStore = new SessionState(service);
    }

    // Whether the service publishes a media session (its playback state is then kept current).
    public boolean isActive() {
        return service.mediaSessionHolder != null;
    }
}
