package unnamed;

/**
 * The setlist editor as the preset picker sees it: whether an item is in the setlist, and adding
 * or removing it when its row is checked or unchecked.
 */
public interface SetlistListener {
    void setPresetChecked(Object item, boolean add);

    boolean isPresetInSetlist(Object item);
}
