/*
 * Immutable pairing of a class key with its component; both fields are final.
 */
package unnamed;

/**
 * A component registered under the type it provides.
 */
public class ComponentEntry {
    public final Class type;
    public final Component component;

    public ComponentEntry(Class type, Component component) {
        this.type = type;
        this.component = component;
    }
}
