/*
 * Holds only the uuid that names the song within the setlist.
 */
package unnamed;

/**
 * A song entry of a setlist.
 */
public class SongItem {
    public String uuid;
}
