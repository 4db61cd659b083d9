/*
 * Declares the hook that is called with a preset once its save has finished.
 */
package unnamed;

/**
 * Runs after a preset was saved.
 */
public interface PresetSaveCallback {
    void runAfterSave(Preset preset);
}
