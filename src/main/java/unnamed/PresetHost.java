/*
 * Receiver of a preset to be loaded for playing.
 */
package unnamed;

/**
 * The playing side a screen hands presets to.
 */
public interface PresetHost {
    void loadPreset(Preset preset);
}
