/*
 * Callback pair the metronome calls to step backwards or forwards; each implementation decides
 * what one step means.
 */
package unnamed;

/**
 * What the media buttons' previous/next step through on the running metronome (a setlist's or a
 * song's items); MetronomeController.command, null when the metronome plays a single preset.
 */
public interface Command {
    void previous();

    void next();
}
