/*
 * Contract with one call that fills the implementer from stored settings.
 */
package unnamed;

/**
 * Loads stored settings into what it holds.
 */
public interface SettingsLoader {
    void load();
}
