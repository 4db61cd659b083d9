/*
 * Pairs an imported item with a Source whose key names its origin; both fields are fixed at
 * construction and never change.
 */
package unnamed;

/**
 * An item read from an import file, with the source it came from (named by key).
 */
public class ImportItem {
    public final Source source;

    public ImportItem(Source source) {
        this.source = source;
    }

    /** Where an imported item came from. */
    public static class Source {
        public final String key;

        public Source(String key) {
            this.key = key;
        }
    }
}
