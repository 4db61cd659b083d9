/*
 * Plain fields filled from the server; sections is an untyped list.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A song as the server sends it; name holds the song's uuid.
 */
public final class SongPayload {
    public String name;
    public String title;
    public ArrayList sections;
}
