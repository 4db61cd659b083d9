/*
 * Mutable holder of one display name, null until assigned.
 */
package unnamed;

/**
 * A name given to an entry in place of its own.
 */
public class Alias {
    public String name;

    public Alias() {
    }
}
