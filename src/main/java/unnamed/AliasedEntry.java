/*
 * Pairs a source entry with an optional Alias; both fields start null.
 */
package unnamed;

/**
 * An entry of a source, optionally shown under an alias.
 */
public class AliasedEntry {
    public Alias alias;
    public NamedEntry source;

    public AliasedEntry() {
    }
}
