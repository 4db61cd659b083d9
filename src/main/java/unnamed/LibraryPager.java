/*
 * Holds, as public mutable fields, what the library pager works with: the inputs for building its
 * pages, the pages once created, and its view, tab mediator and selection state. Nothing here
 * creates or attaches any of them. Every field starts as null, false or 0 until it is assigned.
 */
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
    // The pager's root view (holding realtabcontent and tabs), the PagerTabsMediator that joins its
    // tabs to the pager, whether the host has started (the mediator is attached only then), and
    // the page last selected.
    public Object rootView;
    public Object tabsMediator;
    public boolean started;
    public int selectedPage;
}
