package unnamed;

/**
 * The screen's flow finished.
 */
public class FinishEvent {
}
