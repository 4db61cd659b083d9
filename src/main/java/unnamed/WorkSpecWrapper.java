/*
 * Holds a work id, a NetworkRequest named state and a tag set. The set is kept as passed, so later
 * changes to it show here.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.UUID;

public final class WorkSpecWrapper {
    public final UUID id;
    public final NetworkRequest state;
    public final LinkedHashSet tags;

    public WorkSpecWrapper(UUID id, NetworkRequest state, LinkedHashSet set) {
        this.id = id;
        this.state = state;
        this.tags = set;
    }
}
