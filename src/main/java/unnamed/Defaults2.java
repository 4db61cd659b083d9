/*
 * Singleton: the private constructor leaves INSTANCE as the only instance.
 */
package unnamed;

/**
 * The shared default EventSink.DEFAULT_INSTANCE points at; one instance per process.
 */
public final class Defaults2 {
    public static final Defaults2 INSTANCE = new Defaults2();

    private Defaults2() {
    }
}
