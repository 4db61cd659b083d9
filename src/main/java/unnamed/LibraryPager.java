package unnamed;

/**
 * The library's tabbed pager: presets, songs and (when shown) collections. The pages are kept
 * here once created.
 */
public class LibraryPager {
    public Object activity;
    public Object listConfig;
    public Object collectionTitle;
    public Object presetSource;
    public Object songSource;
    public CollectionsPage collectionsPage;
    public ListPage presetsPage;
    public ListPage songsPage;
}
