/*
 * Wraps a PageAdapter in a ViewPager PagerAdapter. The count and titles are read from the
 * PageAdapter on every call. A page is built whenever the pager instantiates a position, and its
 * view is added to the container and serves as the page key. attach must run before the tabs show
 * anything; the attached flag turns repeat calls into no-ops, so the pager adapter is never
 * replaced.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Joins a TabLayout to a ViewPager whose pages come from a PageAdapter: attach() gives the pager
 * an adapter over the pages (created when first shown) and links the tabs to it; later calls do
 * nothing.
 */
public final class PagerTabsMediator {
    public final PageAdapter pages;
    public final ViewPager pager;
    public final TabLayout tabs;
    public boolean attached;

    public PagerTabsMediator(PageAdapter pages, ViewPager pager, TabLayout tabs) {
        this.pages = pages;
        this.pager = pager;
        this.tabs = tabs;
    }

    public void attach() {
        if (attached) {
            return;
        }
        attached = true;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.getCount();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return pages.getPageTitle(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new page is created on every instantiate, so a position that is destroyed and
                // shown again gets a fresh page.
                Page page = pages.createPage(position);
                // Only list pages carry a view; any other page shows an empty frame.
                View view = page instanceof ListPage ? ((ListPage) page).view : new FrameLayout(container.getContext());
                container.addView(view);
                // The view itself is the key: isViewFromObject compares it by identity, and
                // destroyItem removes it.
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // Runs after setAdapter, so the tabs are built from the adapter's count and titles.
        tabs.setupWithViewPager(pager);
    }
}
