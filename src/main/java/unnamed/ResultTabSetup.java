/*
 * One-shot LiveData observer that removes itself on the first value, then scans the SearchResults
 * for the first item with a positive entry count. Kind 0 sets up a collections panel and two tabs
 * on a SongEditActivity, but only when such an item exists. Any other kind always builds the pager
 * adapter and tab mediator for a LibraryPager, passing along whether a match was found under its
 * filter.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melvario.metronome.R;
import com.melvario.metronomepro.activities.SongEditActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public final class ResultTabSetup implements androidx.lifecycle.Observer {
    public final int kind;
    /**
     * The LiveData this observer is registered on. It is needed so onChanged can unregister
     * itself.
     */
    public final androidx.lifecycle.LiveData target;
    /**
     * For kind 0 this is the RecyclerView given to the tab listener. For other kinds it is the
     * String filter used when counting entries.
     */
    public final Object owner;
    /**
     * For kind 0 this is the SongEditActivity; for other kinds it is the LibraryPager.
     */
    public final Object tag;

    public ResultTabSetup(Object tag, androidx.lifecycle.LiveData target, Object owner, int i) {
        this.kind = i;
        this.target = target;
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        boolean found = false;
        Object owner = this.owner;
        Object tag = this.tag;
        androidx.lifecycle.LiveData target = this.target;
        switch (kind) {
            case 0: {
                SearchResults result = (SearchResults) value;
                SongEditActivity activity = (SongEditActivity) tag;
                // Unregistering first makes the setup run once per registration, whatever the
                // value turns out to be.
                target.removeObserver(this);
                // A null result leaves the activity as it was.
                if (result != null) {
                    ArrayList items = result.items;
                    int size = items.size();
                    int index = 0;
                    Object item;
                    // Collections tab is only shown once some item has entries
                    do {
                        // Example: with counts 0, 0 and 2, the loop stops at the third item and
                        // goes on to build the panel. With all counts at 0 it returns with nothing
                        // added.
                        if (index >= size) {
                            return;
                        }
                        item = items.get(index);
                        index++;
                    } while (CollectionsPanel.countEntries(result, (ItemRef) item, false, null) <= 0);
                    // The panel's listener is a MultiListener of kind 13 bound to this observer.
                    activity.collectionsPanel = new CollectionsPanel(activity, activity, null, new MultiListener(this, 13));
                    ViewGroup container = (ViewGroup) activity.findViewById(R.id.collections_container);
                    container.addView(activity.collectionsPanel.view);
                    TabLayout tabLayout = (TabLayout) activity.findViewById(R.id.tabs);
                    tabLayout.setVisibility(View.VISIBLE);
                    TabLayout.Tab presetsTab = tabLayout.newTab();
                    presetsTab.setText(R.string.presets_tab_label);
                    // A tab is selected only when the layout was empty before it was added. On an
                    // empty layout presets becomes selected and collections does not; if tabs
                    // already existed, neither is selected.
                    tabLayout.addTab(presetsTab, tabLayout.getTabCount() == 0);
                    TabLayout.Tab collectionsTab = tabLayout.newTab();
                    collectionsTab.setText(R.string.collections);
                    tabLayout.addTab(collectionsTab, tabLayout.getTabCount() == 0);
                    // Built from the list in owner and the collections container.
                    EmptyStateVisibilityListener listener = new EmptyStateVisibilityListener((RecyclerView) owner, container);
                    // addOnTabSelectedListener skips a listener that is already registered, so running
                    // this setup again does not register the same listener twice.
                    tabLayout.addOnTabSelectedListener(listener);
                }
                return;
            }
            default: {
                SearchResults result = (SearchResults) value;
                target.removeObserver(this);
                LibraryPager host = (LibraryPager) tag;
                String filter = (String) owner;
                // found stays false for a null result or when no item has a positive count under
                // the filter. Counting here passes true and the filter, unlike kind 0.
                scan: {
                    if (result != null) {
                        ArrayList items = result.items;
                        int size = items.size();
                        int index = 0;
                        Object item;
                        do {
                            if (index >= size) {
                                break scan;
                            }
                            item = items.get(index);
                            index++;
                        } while (CollectionsPanel.countEntries(result, (ItemRef) item, true, filter) <= 0);
                        found = true;
                    }
                }
                // The adapter is always built, whether or not a match was found, and receives the
                // found flag.
                ReceiverRegistry adapter = new ReceiverRegistry(host, found);
                View root = (View) host.rootView;
                ViewPager pager = (ViewPager) root.findViewById(R.id.realtabcontent);
                TabLayout tabLayout = (TabLayout) root.findViewById(R.id.tabs);
                // The mediator is stored on the host, so the host can attach it later.
                host.tabsMediator = new PagerTabsMediator(adapter, pager, tabLayout);
                PageSelectionHandler handler = new PageSelectionHandler(host);
                PageChangeAdapter pageListener = new PageChangeAdapter(handler);
                // The pager creates its listener list on first use.
                pager.addOnPageChangeListener(pageListener);
                // When the host has not started, the mediator is kept but not attached here.
                if (host.started) {
                    ((PagerTabsMediator) host.tabsMediator).attach();
                }
                return;
            }
        }
    }
}
