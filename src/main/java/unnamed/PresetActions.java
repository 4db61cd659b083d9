package unnamed;

/**
 * What a preset row's copy/edit/delete menu does with its preset.
 */
public interface PresetActions {
    void copy(Preset preset);

    void edit(Preset preset);

    void delete(Preset preset);

    // Opens the preset in the preset editor, started from the owner's context.
    static void open(ActivityContext activity, Preset preset, ContextOwner owner) {
        owner.context.startActivity(com.melvario.metronomepro.activities.PresetEditActivity.createIntent(preset, owner.context));
    }
}
