package unnamed;

import android.view.KeyEvent;

import java.util.HashMap;

/**
 * The hardware key bindings MediaHelpers.handleMediaKeyEvent looks up, keyed by keyFor(keyCode,
 * mode). Play/stop, tap tempo and tempo keys work in every mode; next/previous only in song and
 * setlist playback.
 */
public final class KeyBindingRegistry {
    public final HashMap<Integer, KeyBinding> bindings = new HashMap<>();

    public KeyBindingRegistry() {
        for (PlayMode mode : PlayMode.values()) {
            bind(KeyEvent.KEYCODE_SPACE, mode, KeyAction.PLAY_STOP);
            bind(KeyEvent.KEYCODE_ENTER, mode, KeyAction.PLAY_STOP);
            bind(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, mode, KeyAction.PLAY_STOP);
            bind(KeyEvent.KEYCODE_HEADSETHOOK, mode, KeyAction.PLAY_STOP);
            bind(KeyEvent.KEYCODE_TAB, mode, KeyAction.TAP_TEMPO);
            bind(KeyEvent.KEYCODE_DPAD_UP, mode, KeyAction.TEMPO_UP);
            bind(KeyEvent.KEYCODE_DPAD_DOWN, mode, KeyAction.TEMPO_DOWN);
            bind(KeyEvent.KEYCODE_PAGE_UP, mode, KeyAction.TEMPO_UP_10);
            bind(KeyEvent.KEYCODE_PAGE_DOWN, mode, KeyAction.TEMPO_DOWN_10);
            if (mode != PlayMode.NORMAL) {
                bind(KeyEvent.KEYCODE_DPAD_RIGHT, mode, KeyAction.NEXT);
                bind(KeyEvent.KEYCODE_DPAD_LEFT, mode, KeyAction.PREVIOUS);
                bind(KeyEvent.KEYCODE_MEDIA_NEXT, mode, KeyAction.NEXT);
                bind(KeyEvent.KEYCODE_MEDIA_PREVIOUS, mode, KeyAction.PREVIOUS);
            }
        }
    }

    public void bind(int keyCode, PlayMode mode, KeyAction action) {
        bindings.put(keyFor(keyCode, mode), new KeyBinding(keyCode, mode, action));
    }

    public static Integer keyFor(int keyCode, PlayMode mode) {
        return keyCode * 8 + mode.ordinal();
    }
}
