package unnamed;

import java.util.List;
import java.util.Map;

/**
 * A grouped listing as loaded: the items, and for each item key the set of its members.
 */
public class GroupedResult {
    public final List items;
    public final Map membersByKey;

    public GroupedResult(List items, Map membersByKey) {
        this.items = items;
        this.membersByKey = membersByKey;
    }
}
