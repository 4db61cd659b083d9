/*
 * One no-argument callback; it says a change happened, not which one.
 */
package unnamed;

/**
 * Told when one of the counter display settings changed.
 */
public interface PreferenceTarget {
    void onPreferencesChanged();
}
