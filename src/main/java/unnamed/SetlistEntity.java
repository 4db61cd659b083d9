package unnamed;

import java.util.ArrayList;

/**
 * A setlist as loaded from the database: its ids, name and entries in play order.
 */
public class SetlistEntity {
    public long dbId;
    public String id;
    public String uuid;
    public String name;
    public ArrayList entries = new ArrayList();
    // SetlistListeners told when the setlist is written.
    public final ArrayList listeners = new ArrayList();

    public SetlistEntity(String name) {
        this.name = name;
    }
}
