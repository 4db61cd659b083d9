/*
 * Shows the activity's page views in a ViewPager. Each position maps to the page of
 * activity.adapters at that index: instantiateItem attaches the page to the container and
 * destroyItem detaches it. createSession gives the presets page its item session through
 * ExportDataSource kind 1.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.PagerAdapter;

import com.melvario.metronome.R;
import com.melvario.metronomepro.activities.ExportActivity;

/**
 * The export screen's pages (songs, presets, lessons, exercises) for its ViewPager; as a data
 * source it gives the presets page its session.
 */
public final class ExportPagerAdapter extends PagerAdapter {
    public final ExportActivity activity;

    public ExportPagerAdapter(ExportActivity activity) {
        this.activity = activity;
    }

    public SessionRequest createSession(LifecycleOwner owner) {
        return new ExportDataSource(activity, 1).createSession(owner);
    }

    @Override
    public int getCount() {
        // There are no pages while adapters is still null, so the pager shows nothing until the
        // activity has built them.
        return activity.adapters == null ? 0 : activity.adapters.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = activity.adapters[position].page;
        // A view can have only one parent; the check keeps a page that is still attached from
        // being added a second time.
        if (page.getParent() == null) {
            container.addView(page);
        }
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page view itself is the pager's key object, which is why isViewFromObject compares
        // by identity.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow adapter order, so position 2 is the lessons tab. A position of 4 or more
        // throws ArrayIndexOutOfBoundsException, so the count must not exceed four.
        int[] titles = {R.string.export_tab_songs, R.string.export_tab_presets, R.string.export_tab_lessons, R.string.export_tab_exercises};
        return activity.getString(titles[position]);
    }
}
