package unnamed;

import java.util.ArrayList;

/**
 * A setlist as the server sends it: title and entries in order.
 */
public final class SetlistPayload {
    public String uuid;
    public String title;
    public ArrayList entries;
}
