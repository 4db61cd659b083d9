package unnamed;

/**
 * A song as the lists show it: its identity and name.
 */
public class SongData {
    public long id;
    public String uuid;
    public String name;

    public SongData() {
    }

    public SongData(long id, String uuid, String name) {
        this.id = id;
        this.uuid = uuid;
        this.name = name;
    }
}
