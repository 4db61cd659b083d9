package unnamed;

import com.melvario.metronome.persistence.RSetlist;

import java.util.ArrayList;

/**
 * A setlist row with its entries (each a preset or a song), as sync reads them.
 */
public final class SetlistBundle {
    public RSetlist setlist;
    public ArrayList<SetlistEntry> entries;
}
