package unnamed;

/**
 * What a preset row's copy/edit/delete menu does with its preset.
 */
public interface PresetActions {
    void copy(Preset preset);

    void edit(Preset preset);

    void delete(Preset preset);
}
