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
        // The preset edit screen shows its edit (tempo, meter) and the metronome plays at its tempo.
        if (view instanceof PresetEditFragment) {
            PresetEditFragment screen = (PresetEditFragment) view;
            PresetEditState edit = screen.presetEditor;
            if (edit != null) {
                int bpm = MetronomeController.clamp(Math.round(edit.bpm));
                if (service != null && service.metronome != null) {
                    service.metronome.setBpm(bpm);
                }
                screen.updateBpm(bpm, false);
                screen.setTempo(bpm);
                screen.applySettings(edit.beatSettings, screen.controllers != null ? screen.controllers.playMode : 0);
            }
        }
    }

    @Override
    public final void loadPreset(Preset preset) {
        this.preset = preset;
    }
}
