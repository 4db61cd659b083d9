/*
 * Combines EventTarget and Component and exposes Defaults2.INSTANCE as a shared default.
 */
package unnamed;

public interface EventSink extends EventTarget, Component {
    public static final Defaults2 DEFAULT_INSTANCE = Defaults2.INSTANCE;
}
