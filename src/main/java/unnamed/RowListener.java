/*
 * An immutable bundle of the dependencies that all rows share, passed on as a MenuPayload. Every
 * field is final and typed Object, so readers cast each one to the type the class comment names.
 * Nothing is checked for null at construction.
 */
package unnamed;

/**
 * What the rows of a library list share: the favourites (ActivityHolder), the player for the
 * play buttons (PlayerController, may be null), whether rows show where they come from, the row
 * menu's config (MenuConfig) and the handler of row actions.
 */
public final class RowListener extends MenuPayload {
    public final Object favourites;
    public final Object player;
    public final boolean showSource;
    public final Object menuConfig;
    public final Object handler;

    public RowListener(Object favourites, Object player, boolean showSource, Object menuConfig, Object handler) {
        this.favourites = favourites;
        this.player = player;
        this.showSource = showSource;
        this.menuConfig = menuConfig;
        this.handler = handler;
    }
}
