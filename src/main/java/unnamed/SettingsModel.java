/*
 * Mutable holder of a saved vertical scroll offset in pixels, read and written by
 * SettingsLayoutController.
 */
package unnamed;

/**
 * The speed trainer screen's layout state kept between visits: how far it was scrolled.
 */
public final class SettingsModel {
    public int scrollY;
}
