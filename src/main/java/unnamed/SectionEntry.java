/*
 * Mutable pair of a song section and the preset it plays.
 */
package unnamed;

import com.melvario.metronome.persistence.RPreset;
import com.melvario.metronome.persistence.RSongSection;

/**
 * A song section with its preset.
 */
public class SectionEntry {
    public RSongSection section;
    public RPreset preset;

    public SectionEntry() {
    }
}
