/*
 * Carries a public, mutable name that stays null until assigned.
 */
package unnamed;

/**
 * A list entry shown under a name (sorted by it, ignoring case).
 */
public class LabeledEntry {
    public String name;

    public LabeledEntry() {
    }
}
