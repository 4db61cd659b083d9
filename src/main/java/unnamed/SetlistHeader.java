package unnamed;

/**
 * Name and identity of a setlist: database id and the key that matches it across devices.
 */
public final class SetlistHeader {
    public String name;
    public long id;
    public String key;

    public SetlistHeader(String name) {
        this.name = name;
    }
}
