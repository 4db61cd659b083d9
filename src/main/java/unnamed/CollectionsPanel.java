/*
 * Shows a vertical list of collection names and keeps track of the one the user tapped as
 * checkedItem. The second constructor subscribes through Repositories.sessions, so each delivery
 * rebuilds the rows from the latest CollectionList. countEntries reports a collection's member
 * count from search results, optionally limited by a name filter. hide simply hides the container.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

/**
 * The collections panel of the song editor's sheet (collections_container): the collection row
 * checked to browse it, and hide() to close the panel.
 */
public final class CollectionsPanel {
    public final View container;
    public Object checkedItem;
    // The panel's own view (ResultTabSetup adds it to collections_container); the container
    // itself for a panel over an existing container.
    public final View view;

    public CollectionsPanel(View container) {
        this.container = container;
        // When wrapping an existing view, container and view are the same object.
        this.view = container;
    }

    /**
     * A panel with its own list of the user's collections (ResultTabSetup kind 0), kept current
     * while owner lives; a tapped collection becomes the checked one. The row factory makes the
     * rows of a collection's entries; this panel lists the collections only.
     */
    public CollectionsPanel(final ActivityContext activity, LifecycleOwner owner, ItemRef checked, RowFactory rows) {
        final LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        this.container = list;
        this.view = list;
        this.checkedItem = checked;
        // The listener runs on each delivery and reads the session's current value, so the rows
        // follow database changes for as long as owner lives.
        final SessionRequest request = Repositories.sessions(activity).request(owner);
        request.listener = new Runnable() {
            @Override
            public void run() {
                Object value = ((LiveData) request.session).getValue();
                // A missing or non-list value is passed as null, which hides the panel.
                showCollections(activity, list, value instanceof CollectionList ? ((CollectionList) value).items : null);
            }
        };
    }

    // One row per collection; an empty listing hides the panel.
    public final void showCollections(ActivityContext activity, final LinearLayout list, java.util.List refs) {
        // Removes the old rows first, so a fresh delivery does not add duplicate rows.
        list.removeAllViews();
        if (refs == null || refs.isEmpty()) {
            list.setVisibility(View.GONE);
            return;
        }
        for (Object ref : refs) {
            final ItemRef item = (ItemRef) ref;
            TextView row = (TextView) LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, list, false);
            row.setText(item.name);
            // A row starts highlighted only when its ref is the very same object as checkedItem;
            // an equal but separate ref stays unhighlighted.
            row.setActivated(item == checkedItem);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkedItem = item;
                    // Clears every row before highlighting the tapped one, so at most one row is
                    // highlighted at a time.
                    for (int i = 0; i < list.getChildCount(); i++) {
                        list.getChildAt(i).setActivated(false);
                    }
                    v.setActivated(true);
                }
            });
            list.addView(row);
        }
        list.setVisibility(View.VISIBLE);
    }

    /**
     * The number of members of a collection in the listing (0 when it has none). With filtered
     * set and a filter text given, a collection whose name does not contain the text counts 0.
     */
    public static int countEntries(SearchResults results, ItemRef collection, boolean filtered, String filter) {
        // The filter applies only when filtered is true and the text is non-empty. NameFilter
        // decides whether the collection's name matches.
        if (filtered && filter != null && !filter.isEmpty() && !new NameFilter().matches(collection, filter)) {
            return 0;
        }
        // Members are looked up by collection.id in setsByName. A collection with three members
        // returns 3, and one with no entry returns 0.
        java.util.Set members = (java.util.Set) results.setsByName.get(collection.id);
        return members != null ? members.size() : 0;
    }

    public void hide() {
        // A panel built over a null container leaves nothing to hide, so this call then does
        // nothing.
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }
}
