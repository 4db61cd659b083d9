/*
 * A pager Page for the collections tab that only stores the activity, list panel config, title and
 * pager action passed to it.
 */
package unnamed;

/**
 * The collections tab of the library pager.
 */
public class CollectionsPage extends Page {
    public final ActivityContext activity;
    public final ListPanelConfig config;
    public final String title;
    public final PagerAction action;

    public CollectionsPage(ActivityContext activity, ListPanelConfig config, String title, PagerAction action) {
        this.activity = activity;
        this.config = config;
        this.title = title;
        this.action = action;
    }
}
