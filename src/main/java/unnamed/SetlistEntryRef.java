package unnamed;

/**
 * One setlist entry from the server: the uuid of a "preset" or a "song".
 */
public final class SetlistEntryRef {
    public String uuid;
    public String type;
}
