/*
 * Callbacks for a preset row's menu, plus open, which sends a preset to the editor through a
 * TaggedHolder of kind 0 built on the owner.
 */
package unnamed;

/**
 * What a preset row's copy/edit/delete menu does with its preset.
 */
public interface PresetActions {
    void copy(Preset preset);

    void edit(Preset preset);

    void delete(Preset preset);

    // Opens the preset in the preset editor, started from the owner's context (TaggedHolder's
    // openPreset for a ContextOwner).
    static void open(ActivityContext activity, Preset preset, ContextOwner owner) {
        new TaggedHolder(owner, 0).openPreset(preset);
    }
}
