/*
 * Hands presets from BeatEditorModel to the service's metronome, starts and stops it, and reports
 * the player's playing changes back to the model that last called setPlaying(boolean, model).
 * attach fills a preset edit screen from its own edit state and sets the metronome to that tempo.
 */
package unnamed;

import com.melvario.metronome.MetronomeService;

/**
 * The service side of the metronome tab: the preset being played. begin() starts a session (the
 * previous preset is kept), loadPreset replaces it.
 */
public final class BeatEditorSession implements ActivityRef, PresetHost, MetronomeController.PlayerUi {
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
                // The edit's tempo is rounded and then clamped by MetronomeController before it
                // reaches both the metronome and the screen.
                int bpm = MetronomeController.clamp(Math.round(edit.bpm));
                if (service != null && service.metronome != null) {
                    service.metronome.setBpm(bpm);
                }
                // The screen's upper tempo bound comes from the same "maximumBpm" preference that
                // BeatEditorModel.setBpm uses, with 300 as the default.
                screen.updateMaxBpm(PreferenceHelper.getPreferences(screen.requireContext()).getInt("maximumBpm", 300));
                screen.updateBpm(bpm, false);
                screen.setTempo(bpm);
                // Without controllers the settings are applied with play mode 0.
                screen.applySettings(edit.beatSettings, screen.controllers != null ? screen.controllers.playMode : 0);
            }
        }
    }

    /** The metronome tab's model, told when the service's metronome starts or stops. */
    public BeatEditorModel model;

    /**
     * The service's metronome plays the preset: its tempo, bar length, subdivision and accents.
     */
    @Override
    public final void loadPreset(Preset preset) {
        // Stored even when no metronome exists yet.
        this.preset = preset;
        MetronomeController metronome = service != null ? service.metronome : null;
        if (metronome != null && preset != null) {
            // Without a saved pattern the first beat is the accented one.
            if (preset.getBeatsPerBar() > 0) {
                metronome.setBeatPattern(MessageFormat.createPattern(preset.getBeatsPerBar(),
                        Math.max(1, preset.getClicksPerBeat()), preset.getPattern() != null ? preset.getPattern() : "E"));
            }
            // The float tempo is rounded, so 120.6 becomes 121.
            metronome.setBpm(Math.round(preset.getBpm()));
        }
    }

    /** Starts or stops the service's metronome; model then follows its state. */
    public final void setPlaying(boolean playing, BeatEditorModel model) {
        this.model = model;
        MetronomeController metronome = service != null ? service.metronome : null;
        if (metronome != null) {
            // Registers this session as the player's UI, so the metronome calls
            // setPlaying(boolean) below when its state changes.
            metronome.session.uiHolder.ui = this;
            metronome.setPlaying(playing);
        }
    }

    /**
     * Ignored until a model has been set. Only a real change redraws the screens, so repeated
     * reports of the same state do nothing.
     */
    @Override
    public final void setPlaying(boolean playing) {
        BeatEditorModel model = this.model;
        if (model != null && model.playing != playing) {
            model.playing = playing;
            model.notifyScreens();
        }
    }
}
