/*
 * Owns the five sections of the library list and the tip state read from preferences. sections()
 * returns them in a fixed order that the adapter walks to map list positions to rows, so
 * reordering that array reorders the screen. The collections reuse TYPE_NAV and so get the same
 * row holder as the navigation rows.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

/**
 * The rows of the library list, in display order: the collections tip (emptySection), the
 * navigation rows (recently used, favourites, all presets, all songs, drums), a divider, the
 * "no collections yet" placeholder (headerSection) and the collections (result rows).
 */
public final class NavigationState {
    public static final int TYPE_TIP = 1;
    public static final int TYPE_NAV = 2;
    public static final int TYPE_DIVIDER = 3;
    public static final int TYPE_PLACEHOLDER = 4;

    public final Context context;
    public final LibraryActions actions;
    public final Section emptySection = new Section(TYPE_TIP);
    public final Section navSection = new Section(TYPE_NAV);
    public final Section dividerSection = new Section(TYPE_DIVIDER);
    public final Section headerSection = new Section(TYPE_PLACEHOLDER);
    public final Section resultSection = new Section(TYPE_NAV);
    public final ToggleState toggle = new ToggleState();
    // Tip state: locked once dismissed, state holds the preferences it is stored in.
    public final ReceiverRegistry receiverRegistry;
    public boolean filtering;

    public NavigationState(Context context, LibraryActions actions) {
        this.context = context;
        this.actions = actions;
        SharedPreferences prefs = PreferenceHelper.getPreferences(context);
        this.receiverRegistry = new ReceiverRegistry((Object) prefs);
        // The dismissed flag is read once here; it defaults to false, so locked starts false until
        // the preference has been written true.
        this.receiverRegistry.locked = prefs.getBoolean("prefCollectionsTipDismissed", false);
    }

    public final Section[] sections() {
        // A new array on every call, but the sections inside it are the shared instances.
        return new Section[]{emptySection, navSection, dividerSection, headerSection, resultSection};
    }

    public final void setResults(List items) {
        resultSection.setItems(items);
    }
}
