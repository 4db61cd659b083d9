package unnamed;

/**
 * The setlist editor as the preset picker sees it: whether an item is in the setlist, and adding
 * or removing it when its row is checked or unchecked.
 */
public interface SetlistListener {
    void setPresetChecked(Object item, boolean add);

    boolean isPresetInSetlist(Object item);
    // A setlist this listener watches was rewritten (MultiTypeHolder.deleteSong); the change
    // carries the repository and the setlist.
    default void onChanged(BaseDataSource change) {
    }
}
