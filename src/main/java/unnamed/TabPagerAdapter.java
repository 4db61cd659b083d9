/*
 * Pager adapter that takes page views from pages and both the page count and the titles from
 * titles.
 */
package unnamed;

import android.view.View;

public final class TabPagerAdapter extends ViewPagerAdapter {
    public final ViewPagerItems pages;
    public final PageTitleSource titles;

    public TabPagerAdapter(ViewPagerItems viewPagerItems, PageTitleSource pageTitleSource) {
        this.pages = viewPagerItems;
        this.titles = pageTitleSource;
    }

    @Override
    public final View getPageView(int i) {
        return this.pages.getView(i);
    }

    /**
     * The count comes from titles, so pages must supply a view for every index below it.
     */
    @Override
    public final int getCount() {
        return this.titles.getCount();
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        return this.titles.getTitle(i);
    }
}
