/*
 * Holds the state of one request: a fixed id and persistent flag, an item list that starts empty,
 * three flags that start false, two strings and a ScheduledFuture. Nothing in this class changes
 * them after construction.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.ScheduledFuture;

public final class PendingRequest {
    public final long id;
    public final boolean persistent;
    public final ArrayList items;
    public boolean started = false;
    public boolean completed = false;
    public boolean cancelled = false;
    public String key;
    public String label;
    public ScheduledFuture timeoutFuture;

    public PendingRequest(long id, boolean persistent) {
        this.id = id;
        this.persistent = persistent;
        this.items = new ArrayList();
    }
}
