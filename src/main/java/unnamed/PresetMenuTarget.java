/*
 * Pairs a preset with the PresetActions object that will carry out whatever action the row's popup
 * menu picks for it.
 */
package unnamed;

/**
 * The preset a row's popup menu is for, and who carries out the chosen action.
 */
public class PresetMenuTarget {
    public final PresetActions actions;
    public final Preset item;

    public PresetMenuTarget(PresetActions actions, Preset item) {
        this.actions = actions;
        this.item = item;
    }
}
