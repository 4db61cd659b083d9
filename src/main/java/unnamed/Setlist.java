package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A setlist with its entries in playing order.
 */
@com.google.gson.annotations.JsonAdapter(SetlistFileReader.class)
public class Setlist {
    public final SetlistHeader header;
    public final ArrayList items;
    public Long id;

    public Setlist(SetlistHeader header, List items) {
        this.header = header;
        this.items = new ArrayList(items);
        this.id = header != null && header.id != 0 ? Long.valueOf(header.id) : null;
    }

    public final boolean contains(Object item) {
        return items.contains(item);
    }
}
