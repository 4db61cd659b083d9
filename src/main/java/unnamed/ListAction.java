/*
 * An immutable record of a row action: an id, two resource ids, and two handlers stored as plain
 * Objects that whoever runs the action must cast.
 */
package unnamed;

/**
 * An action a list offers for its selected rows (toolbar item): id, title, icon and the objects
 * that carry it out.
 */
public final class ListAction {
    public final int id;
    public final int titleRes;
    public final int iconRes;
    public final Object handler;
    public final Object secondHandler;

    public ListAction(int id, int titleRes, int iconRes, Object handler, Object secondHandler) {
        this.id = id;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.handler = handler;
        this.secondHandler = secondHandler;
    }
}
