/*
 * Mutable pair of a stored song row and its section list; both fields start null.
 */
package unnamed;

import java.util.ArrayList;

import com.melvario.metronome.persistence.RSong;

/**
 * A song with its sections, in the order they were read.
 */
public class SongEntry {
    public RSong song;
    public ArrayList<SectionEntry> sections;

    public SongEntry() {
    }
}
