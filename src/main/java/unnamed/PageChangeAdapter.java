/*
 * Adapts a ViewPager listener to PageSelectionHandler; only onPageSelected is overridden, so the
 * other callbacks keep the base class's empty bodies.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

/**
 * Passes a pager's page selections to a PageSelectionHandler; scrolling is ignored.
 */
public final class PageChangeAdapter extends ViewPager.SimpleOnPageChangeListener {
    public final PageSelectionHandler handler;

    public PageChangeAdapter(PageSelectionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onPageSelected(int position) {
        handler.onPageSelected(position);
    }
}
