/*
 * A running metronome that a screen holds only to stop it.
 */
package unnamed;

/**
 * A running metronome a screen can stop.
 */
public interface MetronomePlayer {
    void stop();
}
