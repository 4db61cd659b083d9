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

    public BeatEditorSession(MetronomeService service) {
        this.service = service;
    }

    public final void begin() {
        active = true;
    }

    @Override
    public final void loadPreset(Preset preset) {
        this.preset = preset;
    }
}
