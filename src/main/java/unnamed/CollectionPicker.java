/*
 * Opens a chooser for where to put items. It waits for the first delivery of the collections
 * LiveData, then lists each collection's name followed by a final "New collection" entry. Picking
 * an existing collection calls action.onPicked with its ref. Picking the last entry asks for a
 * name and calls action.onNewCollection with it.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.melvario.metronome.R;

import java.util.ArrayList;

/**
 * Lets the user pick the collection items go to: the user's collections by name, then "New
 * collection", which asks for a name. The pick goes to an AddToCollectionAction.
 */
public final class CollectionPicker {
    public final MultiTypeHolder store;
    public final ActivityContext activity;

    public CollectionPicker(MultiTypeHolder store, ActivityContext activity) {
        this.store = store;
        this.activity = activity;
    }

    public void show(final ActivityContext owner, final AddToCollectionAction action) {
        final LiveData collections = new CollectionRepository(store).collections(owner);
        // The list is read once, when it is first delivered.
        collections.observe(owner, new Observer() {
            @Override
            public void onChanged(Object value) {
                // The observer removes itself first, so later database changes cannot open a
                // second dialog.
                collections.removeObserver(this);
                // A value that is not a CollectionList, such as null, becomes an empty list, and
                // the dialog then offers only "New collection".
                showDialog(owner, value instanceof CollectionList ? ((CollectionList) value).items : new ArrayList<ItemRef>(), action);
            }
        });
    }

    public void showDialog(final ActivityContext owner, final ArrayList<ItemRef> refs, final AddToCollectionAction action) {
        // Holds one slot more than there are refs. With three collections, the array has length 4,
        // and index 3 is the "New collection" label.
        String[] names = new String[refs.size() + 1];
        for (int i = 0; i < refs.size(); i++) {
            names[i] = refs.get(i).name;
        }
        names[refs.size()] = owner.getString(R.string.new_collection);
        new AlertDialog.Builder(owner)
                .setTitle(action.name != null ? action.name : owner.getString(R.string.add_to_collection))
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An index below refs.size() maps one-to-one to a collection. The only
                        // other index is the trailing new-collection entry.
                        if (which < refs.size()) {
                            action.onPicked(refs.get(which));
                        } else {
                            SqlTriggerUtil.promptForName(owner, "", new QueryListener() {
                                @Override
                                public void onSearchQuery(String name) {
                                    // Trims spaces from the typed name, so "  Rock " creates a
                                    // collection called "Rock".
                                    String trimmed = name.trim();
                                    // An empty name creates nothing.
                                    if (!trimmed.isEmpty()) {
                                        action.onNewCollection(trimmed);
                                    }
                                }
                            });
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
