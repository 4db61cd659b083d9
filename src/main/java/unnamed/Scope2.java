/*
 * Immutable pair of strings, a name and a value, set once at construction.
 */
package unnamed;

/**
 * A named platform value reported with the app's library versions.
 */
public class Scope2 {
    public final String name;
    public final String value;

    public Scope2(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
