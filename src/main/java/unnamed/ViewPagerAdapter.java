/*
 * Pager adapter whose pages exist before it does: instantiateItem attaches the stored view instead
 * of creating one, and destroyItem only detaches it, while the list keeps it for the next time.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager over a fixed list of already inflated page views.
 */
public final class ViewPagerAdapter extends AbstractViewProvider {
    public final List pages;

    public ViewPagerAdapter(List pages) {
        this.pages = pages;
    }

    @Override
    public View getViewAt(int i) {
        return (View) pages.get(i);
    }

    public final View getPage(int i) {
        return getViewAt(i);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = getViewAt(position);
        // A page may still be attached from an earlier call; adding a view that already has a
        // parent would throw.
        if (page.getParent() == null) {
            container.addView(page);
        }
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in pages and is reattached when the position is
        // instantiated again.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so comparing identity is
        // enough.
        return view == object;
    }
}
