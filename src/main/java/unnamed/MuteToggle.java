/*
 * Flips a BeatEditorModel's muted flag, passes it to the session's metronome when the host is a
 * BeatEditorSession, and notifies the screens. update copies the flag onto the menu item.
 */
package unnamed;

import android.view.MenuItem;

/**
 * Mute of the metronome tab. The toolbar item (kept in the screen's menuState) shows whether the
 * click is muted.
 */
public final class MuteToggle {
    public MenuItem item;

    public static void toggle(BeatEditorModel controller) {
        if (controller != null) {
            controller.muted = !controller.muted;
            // The service's metronome plays the tab, as the live and song screens' presenters mute theirs.
            if (controller.host instanceof BeatEditorSession) {
                ((BeatEditorSession) controller.host).service.metronome.setMuted(controller.muted);
            }
            controller.notifyScreens();
        }
    }

    public static void update(MuteToggle menuState) {
        // Any missing link, whether state, item or model, skips the update rather than throwing.
        if (menuState != null && menuState.item != null && menuState.controller != null) {
            menuState.item.setChecked(menuState.controller.muted);
        }
    }

    public BeatEditorModel controller;
}
