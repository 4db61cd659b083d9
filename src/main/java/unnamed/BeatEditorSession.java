package unnamed;

import com.melvario.metronome.MetronomeService;

/**
 * The service side of the metronome tab: the preset being played. begin() starts a session (the
 * previous preset is kept), loadPreset replaces it.
 */
public final class BeatEditorSession implements ActivityRef, PresetHost {
    public final MetronomeService service;
    public Preset preset;
    public boolean active;
    /** The screen showing this session, set by attach. */
    public Router view;

    public BeatEditorSession(MetronomeService service) {
        this.service = service;
    }

    public final void begin() {
        active = true;
    }

    public final void attach(Router view) {
        this.view = view;
    }

    @Override
    public final void loadPreset(Preset preset) {
        this.preset = preset;
    }
}
