package unnamed;

/**
 * Takes the key pressed in KeyMapActivity's "press any key" dialog (KeyEventListener).
 */
public interface KeyHandler {
    void onKey(int keyCode);
}
