package unnamed;

import java.util.List;

/**
 * One item of a grouped listing with its members as a list.
 */
public class ItemWithMembers {
    public final GroupedItem item;
    public final List members;

    public ItemWithMembers(GroupedItem item, List members) {
        this.item = item;
        this.members = members;
    }
}
