/*
 * Adds a gate flag that starts closed. volatile makes an open set on one thread visible to a
 * render thread polling isOpen.
 */
package unnamed;

/**
 * An AudioSource that can only take blocks while its gate is open (for example until its output
 * stream has started); a render thread waits for the gate.
 */
public abstract class TimedSource implements AudioSource {

    public static final class Gate {
        public volatile boolean open;

        public boolean isOpen() {
            return open;
        }
    }

    public final Gate gate = new Gate();
}
