/*
 * Holds the floating play button's wanted visibility in an AtomicBoolean that starts true and
 * outlives the sheet; the sheet's fab stays null until its view exists.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The metronome screen of the build with a bottom sheet and a floating play button: the wanted
 * visibility of the button is kept even while no sheet exists.
 */
public class MetronomeFragment {
    public final AtomicBoolean fabVisibility = new AtomicBoolean(true);
    public Sheet sheet;

    public static class Sheet {
        // The sheet's FloatingActionButton, null until the sheet's view exists.
        public Object fab;
    }
}
