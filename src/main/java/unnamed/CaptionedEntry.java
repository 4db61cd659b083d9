/*
 * A named list entry, used as a base for sortable rows.
 */
package unnamed;

/**
 * A list entry shown under a name (sorted by it, ignoring case).
 */
public class CaptionedEntry {
    public String name;

    public CaptionedEntry() {
    }
}
