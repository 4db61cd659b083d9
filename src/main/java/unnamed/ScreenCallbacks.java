package unnamed;

/**
 * An action a main screen hands back to the tab that owns it.
 */
public interface ScreenCallbacks extends Runnable {
}
