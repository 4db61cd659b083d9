/*
 * Holds one immutable row that NavRowHolder.bind shows: a null subtitle hides the count line,
 * iconRes 0 leaves the icon slot invisible, and a null action makes taps do nothing.
 */
package unnamed;

/**
 * A navigation row of the library: id, title, optional subtitle (a count), icon (0 for none) and
 * the action run on tap.
 */
public final class NavItem {
    public final String id;
    public final String title;
    public final String subtitle;
    public final int iconRes;
    public final Runnable action;

    public NavItem(String id, String title, String subtitle, int iconRes, Runnable action) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.iconRes = iconRes;
        this.action = action;
    }
}
