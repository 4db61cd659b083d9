/*
 * A single-method interface, so a lambda can take the name.
 */
package unnamed;

/**
 * Receives a name the user typed (trimmed, never blank).
 */
public interface NameSink {
    void submit(String name);
}
