package unnamed;

/**
 * The screen's list became empty.
 */
public class EmptyEvent {
}
