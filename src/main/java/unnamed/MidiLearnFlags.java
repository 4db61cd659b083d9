/*
 * A process-wide flag, atomic so it can be set on one thread and read on another; the class cannot
 * be instantiated.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Set while the key-mapping screen learns a MIDI message, so that message triggers no action.
 */
public final class MidiLearnFlags {
    public static final AtomicBoolean active = new AtomicBoolean(false);

    private MidiLearnFlags() {
    }
}
