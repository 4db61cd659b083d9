/*
 * Mutable record of one song row: its database id, the library item it plays, and how many bars it
 * plays for.
 */
package unnamed;

/**
 * One row of a song: a library item played for count bars.
 */
public class SongRow {
    public long id;
    public Preset libraryItem;
    public int count;

    public SongRow(long id, Preset libraryItem, int count) {
        this.id = id;
        this.libraryItem = libraryItem;
        this.count = count;
    }
}
