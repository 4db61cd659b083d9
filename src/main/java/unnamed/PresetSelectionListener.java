/*
 * Declares the callback a list uses to report which preset the user chose.
 */
package unnamed;

/**
 * A preset was chosen from a list.
 */
public interface PresetSelectionListener {
    void onPresetChosen(Preset preset);
}
