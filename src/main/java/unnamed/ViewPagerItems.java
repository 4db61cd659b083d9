/*
 * One class with three roles, chosen by the constructor used: a bottom sheet controller, a setlist
 * editor presenter and an export pager binder. Each constructor leaves the fields of the other
 * roles null or unset, and value, active, owner and target mean different things in each role.
 * Methods belong to one role each, so a call is only valid on an object built by that role's
 * constructor.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.melvario.metronomepro.activities.SetlistEditActivity;

/**
 * The pick-a-preset bottom sheet of the song and setlist editors: active while the sheet is shown;
 * collapse() hides it again. value is told of every open/close when it is a Runnable.
 * Second role (the setlist editor's presenter, built with the four-argument constructor): owner is
 * the editor screen, target the Consumer that stores the setlist, value the Setlist being edited and
 * active whether it has unsaved changes; addItem adds or removes a preset.
 */
public final class ViewPagerItems {
    public final View sheet;
    public final ViewGroup liftOnScrollTarget;
    public final BottomSheetBehavior behavior;
    public Object value;
    public boolean active;
    public Object owner;
    public Object target;

    public ViewPagerItems(View sheet, ViewGroup liftOnScrollTarget) {
        this.sheet = sheet;
        this.liftOnScrollTarget = liftOnScrollTarget;
        // BottomSheetBehavior.from throws unless the sheet's layout params carry a
        // BottomSheetBehavior, as for a child of a CoordinatorLayout that has one.
        this.behavior = BottomSheetBehavior.from(sheet);
        // Hideable is set before STATE_HIDDEN is requested, because a sheet that is not hideable
        // cannot enter that state.
        behavior.setHideable(true);
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Every state other than hidden counts as open, including dragging, settling and
                // collapsed.
                boolean open = newState != BottomSheetBehavior.STATE_HIDDEN;
                // Only a change between open and hidden flips active and fires the Runnable;
                // settling and then expanded cause a single call, not two.
                if (open != active) {
                    active = open;
                    // Values of other types get no notice; in the editor role value is a Setlist.
                    if (value instanceof Runnable) {
                        ((Runnable) value).run();
                    }
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    /**
     * expand and collapse only request a state; active changes later, inside the callback.
     */
    public final void expand() {
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public final void collapse() {
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Presenter constructor: the sheet fields are null here, so expand and collapse must not be
     * called on an object built this way.
     */
    public ViewPagerItems(Object owner, Object target, Object value, boolean active) {
        this.sheet = null;
        this.liftOnScrollTarget = null;
        this.behavior = null;
        this.owner = owner;
        this.target = target;
        this.value = value;
        this.active = active;
        // The editor shows the loaded (or restored) setlist: its title and its entries.
        if (owner instanceof SetlistEditActivity && value instanceof Setlist) {
            SetlistEditActivity editor = (SetlistEditActivity) owner;
            Setlist setlist = (Setlist) value;
            // A setlist without a header shows a null title.
            editor.setTitleText(setlist.header != null ? setlist.header.name : null);
            editor.showSetlist(setlist);
        }
    }

    // Third role (the export screen's tabs): pages are the PagerAdapter's pages, shown in the
    // ViewPager with their titles in the TabLayout; started while the screen is started.
    public PageComponent[] pages;
    public boolean started;

    public ViewPagerItems(ExportPagerAdapter adapter, androidx.viewpager.widget.ViewPager viewPager,
            com.google.android.material.tabs.TabLayout tabLayout) {
        this.sheet = null;
        this.liftOnScrollTarget = null;
        this.behavior = null;
        // owner holds the ViewPager and target holds the adapter; initPage casts both back.
        this.owner = viewPager;
        this.target = adapter;
        // pages refers to the adapter activity's own array and is not a copy of it.
        this.pages = adapter.activity.adapters;
        viewPager.setAdapter(adapter);
        // This is called after setAdapter, so the tabs are filled at once from this adapter's page
        // titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    // Builds page i's view in the ViewPager up front.
    public void initPage(int i) {
        // Valid only after the pager constructor; in the other roles owner is not a ViewPager and
        // this cast throws.
        androidx.viewpager.widget.ViewPager viewPager = (androidx.viewpager.widget.ViewPager) owner;
        ((ExportPagerAdapter) target).instantiateItem(viewPager, i);
    }

    public void resume() {
        // Sets started only; active and the pages are left alone.
        started = true;
    }

    // Adds the preset or song to the edited setlist (add) or removes it; either marks the setlist
    // unsaved and shows it again on the editor.
    public final void addItem(Object item, boolean add) {
        // Does nothing outside the editor role or when the item is null.
        if (!(value instanceof Setlist) || item == null) {
            return;
        }
        Setlist setlist = (Setlist) value;
        if (add) {
            // Duplicates are allowed: adding the same item twice stores it twice.
            setlist.items.add(item);
        } else if (setlist.indexOf(item) >= 0) {
            setlist.items.remove(setlist.indexOf(item));
        }
        active = true;
        if (owner instanceof com.melvario.metronomepro.activities.SetlistEditActivity) {
            com.melvario.metronomepro.activities.SetlistEditActivity editor = (com.melvario.metronomepro.activities.SetlistEditActivity) owner;
            editor.setUnsavedChanges(true);
            editor.showSetlist(setlist);
        }
    }

    // Pager role: target holds the pages (StoppableItem[]); start() starts them.
    public final void start() {
        active = true;
        // In the pager constructor target is an ExportPagerAdapter, not an array, so there start
        // only sets active; null slots in the array are skipped.
        if (target instanceof StoppableItem[]) {
            for (StoppableItem page : (StoppableItem[]) target) {
                if (page != null) {
                    page.onStart();
                }
            }
        }
    }
}
