/*
 * PagerTabsMediator reads the count and titles from here and calls createPage when a position is
 * instantiated.
 */
package unnamed;

/**
 * Supplies the pages of a tabbed pager: their count, titles and the page for a position.
 */
public interface PageAdapter {
    int getCount();

    String getPageTitle(int position);

    Page createPage(int position);
}
