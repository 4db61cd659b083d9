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
}
