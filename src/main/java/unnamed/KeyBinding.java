package unnamed;

/**
 * One hardware key bound to an action in one play mode.
 */
public final class KeyBinding {
    public final int keyCode;
    public final PlayMode mode;
    public final KeyAction action;

    public KeyBinding(int keyCode, PlayMode mode, KeyAction action) {
        this.keyCode = keyCode;
        this.mode = mode;
        this.action = action;
    }
}
