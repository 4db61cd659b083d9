package unnamed;

/**
 * An item of a grouped listing; key names the group of members it owns.
 */
public class GroupedItem {
    public Object key;

    public GroupedItem() {
    }

    public GroupedItem(Object key) {
        this.key = key;
    }
}
