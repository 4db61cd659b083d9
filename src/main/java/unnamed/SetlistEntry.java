package unnamed;

import com.melvario.metronome.persistence.RPreset;
import com.melvario.metronome.persistence.RSetlistPresets;

/**
 * One setlist position with the preset or song it points at (either may be null).
 */
public class SetlistEntry {
    public RSetlistPresets setlistPreset;
    public RPreset preset;
    public SongEntry song;

    public SetlistEntry() {
    }
}
