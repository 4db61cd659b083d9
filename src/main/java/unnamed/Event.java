/*
 * Immutable pair of a name and a value, either of which may be null.
 */
package unnamed;

/**
 * An event handed to an EventListener: its name and an optional value.
 */
public class Event {
    public final String name;
    public final Object value;

    public Event(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
