package unnamed;

/**
 * Something events are addressed to (EventSink is one). EventThread decides delivery by the
 * sink's runtime type, so this declares nothing itself.
 */
public interface EventTarget {
}
