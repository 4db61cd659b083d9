package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melvario.metronome.R;
import com.melvario.metronomepro.activities.SongEditActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * Callback whose behaviour depends on kind. Kind 0 adds a collections tab to a SongEditActivity.
 * Any other kind builds the tab pager for a TabsHost.
 */
public final class ResultTabSetup implements ResultCallback3 {
    public final int kind;
    public final Presenter3 target;
    public final Object owner;
    public final Object tag;

    public ResultTabSetup(Object tag, Presenter3 target, Object owner, int i) {
        this.kind = i;
        this.target = target;
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        boolean found = false;
        Object owner = this.owner;
        Object tag = this.tag;
        Presenter3 target = this.target;
        switch (kind) {
            case 0: {
                ItemGroup result = (ItemGroup) value;
                SongEditActivity activity = (SongEditActivity) tag;
                // The callback unregisters before doing any work, so each registration handles one
                // result even if the presenter publishes again.
                target.removeObserver(this);
                // A null result leaves the tab strip hidden and adds no panel.
                if (result != null) {
                    ArrayList items = result.items;
                    int size = items.size();
                    int index = 0;
                    Object item;
                    // Collections tab is only shown once some item has entries
                    do {
                        // If no item has a positive entry count, the method returns with the tabs
                        // still hidden.
                        if (index >= size) {
                            return;
                        }
                        item = items.get(index);
                        index++;
                    } while (CollectionsPanel.countEntries(result, (ItemRef) item, false, null) <= 0);
                    activity.collectionsPanel = new CollectionsPanel(activity, activity, null, new MultiListener(this, 13));
                    ViewGroup container = (ViewGroup) activity.findViewById(R.id.collections_container);
                    container.addView(activity.collectionsPanel.view);
                    TabLayout tabLayout = (TabLayout) activity.findViewById(R.id.tabs);
                    tabLayout.setVisibility(0);
                    ArrayList tabs = tabLayout.tabs;
                    TabHandle presetsTab = tabLayout.newTab();
                    presetsTab.setText(R.string.presets_tab_label);
                    // A tab is selected only when it is the first one in the layout, so the
                    // presets tab wins and the collections tab is never selected here.
                    tabLayout.addTab(presetsTab, tabs.isEmpty());
                    TabHandle collectionsTab = tabLayout.newTab();
                    collectionsTab.setText(R.string.collections);
                    tabLayout.addTab(collectionsTab, tabs.isEmpty());
                    EmptyStateVisibilityListener listener = new EmptyStateVisibilityListener((RecyclerView) owner, container);
                    ArrayList listeners = tabLayout.selectedListeners;
                    // The check stops the same listener from being registered twice when this
                    // setup runs again.
                    if (!listeners.contains(listener)) {
                        listeners.add(listener);
                    }
                }
                return;
            }
            default: {
                ItemGroup result = (ItemGroup) value;
                target.removeObserver(this);
                TabsHost host = (TabsHost) tag;
                String filter = (String) owner;
                // Here found stays false when the result is null or no item has entries matching
                // the filter.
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
                // This runs even for a null result, so the pager is always built and only found
                // changes.
                TabsPagerAdapter adapter = new TabsPagerAdapter(host, found);
                View root = (View) host.rootView;
                ViewPager pager = (ViewPager) root.findViewById(R.id.realtabcontent);
                TabLayout tabLayout = (TabLayout) root.findViewById(R.id.tabs);
                host.tabsMediator = new PagerTabsMediator(adapter, pager, tabLayout);
                PageSelectionHandler handler = new PageSelectionHandler(host);
                PageChangeAdapter pageListener = new PageChangeAdapter(handler);
                ArrayList listeners = pager.mOnPageChangeListeners;
                // The pager may not have a listener list yet, so it is created on first use.
                if (listeners == null) {
                    listeners = new ArrayList<>();
                    pager.mOnPageChangeListeners = listeners;
                }
                listeners.add(pageListener);
                // If the host has not started, the mediator is stored but not attached here.
                if (host.started) {
                    ((PagerTabsMediator) host.tabsMediator).attach();
                }
                return;
            }
        }
    }
}
