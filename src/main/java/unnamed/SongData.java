/*
 * List-row model of a song that also carries its playable sections. addEntry appends a section and
 * advances anchorIndex by its bars, and getPresetAt walks the entries to find the preset at a bar.
 * SongData.of converts an editor Song into this form for saving. presets and sectionCount are
 * filled separately from entries.
 */
package unnamed;

/**
 * A song as the lists show it: its identity and name.
 */
public class SongData {
    public long id;
    public String uuid;
    public String name;
    // The number of its sections and the ids of the presets they play (filled by the list query).
    public int sectionCount;
    public final java.util.ArrayList presets = new java.util.ArrayList();

    public SongData() {
    }

    public SongData(long id, String uuid, String name) {
        this.id = id;
        this.uuid = uuid;
        this.name = name;
    }

    // Whether entries are the song's sections as they are to be stored (a song from the editor).
    public boolean withSections;

    // The song editor's song (Song, its uuid given here when new) as the repository saves it.
    public static SongData of(Object value) {
        if (value instanceof SongData) {
            // An existing SongData is returned as it is, not copied.
            return (SongData) value;
        }
        Song song = (Song) value;
        if (song.uuid == null) {
            // The uuid is set on the Song itself, so the editor's song and the saved row share the
            // same key.
            song.uuid = java.util.UUID.randomUUID().toString();
        }
        SongData data = new SongData(song.id, song.uuid, song.title);
        for (Object section : song.sections) {
            // addEntry recomputes anchorIndex from the copied sections.
            data.addEntry((SongSection) section);
        }
        data.withSections = true;
        return data;
    }

    // The song as it plays (PlaybackRenderer): its sections in order; anchorIndex is the bar
    // after the last section (where a looping song starts over).
    // The export file's "sections", which the import reads a song by.
    @com.google.gson.annotations.SerializedName("sections")
    public final java.util.ArrayList<SongSection> entries = new java.util.ArrayList<>();
    public int anchorIndex;

    public final void addEntry(SongSection section) {
        entries.add(section);
        anchorIndex += section.bars;
    }

    public final java.util.List<SongSection> getEntries() {
        return entries;
    }

    // The preset playing at a bar (0-based), or null before 0 or from anchorIndex on.
    public final Preset getPresetAt(int bar) {
        // Sections of 4 and 8 bars: bar 5 fails 5 < 4, start becomes 4, and 5 < 12 returns the
        // second preset. Bar 12 passes both sections and returns null.
        if (bar < 0) {
            return null;
        }
        int start = 0;
        for (SongSection section : entries) {
            if (bar < start + section.bars) {
                return section.preset;
            }
            start += section.bars;
        }
        return null;
    }
}
