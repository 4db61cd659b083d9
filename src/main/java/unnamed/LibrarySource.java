/*
 * Builds the library picker's text for a preset: PresetDescriptions gives the base subtitle, and
 * an owned preset gets a bullet separator and the owned string appended.
 */
package unnamed;

import android.content.Context;

/**
 * How the library picker describes an entry: the preset's subtitle and whether the user already
 * has it ("in your presets").
 */
public final class LibrarySource {
    public final Context context;
    public final Object owner;

    public LibrarySource(Context context, Object owner) {
        this.context = context;
        this.owner = owner;
    }

    public final String describe(Preset preset, boolean owned) {
        String text = PresetDescriptions.describe(preset, context);
        // For a base text T, an owned preset shows T, a spaced bullet, then library_item_owned; an
        // unowned one shows T alone.
        return owned ? text + " \u2022 " + context.getString(com.melvario.metronome.R.string.library_item_owned) : text;
    }
}
