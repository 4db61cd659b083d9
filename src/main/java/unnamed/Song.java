/*
 * Mutable song model in which addSection keeps totalBars equal to the sum of the sections' bars.
 * buildRows turns the sections into SongRow entries for lists and the MIDI writer. Song.of copies
 * a SongData's identity and entries into a new Song.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A song being edited or played: a title and its sections in playing order.
 */
public class Song {
    public long id;
    public String uuid;
    // The export file's song carries it as SongData does, as "name".
    @com.google.gson.annotations.SerializedName("name")
    public String title;
    /** Sum of the sections' bars. */
    public int totalBars;
    /**
     * Adding to this list directly leaves totalBars unchanged.
     */
    public final ArrayList<SongSection> sections = new ArrayList<SongSection>();

    public Song(String title) {
        this.title = title;
    }

    public final void addSection(SongSection section) {
        sections.add(section);
        // e.g. sections of 4 and 8 bars give totalBars 12.
        totalBars += section.bars;
    }

    public final SongSection getSection(int position) {
        return (SongSection) sections.get(position);
    }

    /**
     * The rows the song lists show: one per section, with the section's position as row id.
     */
    public final ArrayList buildRows() {
        ArrayList rows = new ArrayList(sections.size());
        for (int i = 0; i < sections.size(); i++) {
            SongSection section = (SongSection) sections.get(i);
            // The row id is the index at build time, so rows must be rebuilt after sections move.
            rows.add(new SongRow(i, section.preset, section.bars));
        }
        return rows;
    }

    // The same rows, typed for DrumKit's MIDI writer.
    public final java.util.List<SongRow> rows() {
        return buildRows();
    }

    public final ArrayList getSectionItems() {
        return buildRows();
    }

    // The song of a list row (SongData): its identity, title and the sections it holds.
    public static Song of(SongData data) {
        // addSection recomputes totalBars rather than copying a count from data.
        Song song = new Song(data.name);
        song.id = data.id;
        song.uuid = data.uuid;
        for (SongSection section : data.getEntries()) {
            song.addSection(section);
        }
        return song;
    }
}
