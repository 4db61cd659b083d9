/*
 * One listener class serves several views of a preset row and picks its behaviour by kind. It
 * reads the row's item from the holder at click time, so a recycled row acts on what it currently
 * shows. The payload's type depends on the kind and is cast without checks. Kind 13 and any
 * unknown kind fall to the default branch, the play toggle.
 */
package unnamed;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.melvario.metronome.R;

import com.melvario.metronome.MetronomeService;
import com.melvario.metronomepro.activities.SongPlaybackActivity;

import java.util.HashSet;
import java.util.concurrent.Executor;

/**
 * The taps on a PresetRowHolder row. Kind 11: the row (payload is the list's RowListener): a
 * preset is picked, a song opens its playback screen. Kind 12: the favourite star (payload is
 * the ActivityHolder with the favourites). Kind 13: the play button (payload is the list's
 * PlayerController): plays the row's preset, or stops it when it is the one playing. Kind 20: the
 * row's menu (payload is the RowListener): copy/edit/delete, export, collections.
 */
public final class ActionListener implements View.OnClickListener {
    public final int kind;
    public final PresetRowHolder holder;
    public final Object payload;

    public ActionListener(int kind, PresetRowHolder holder, Object payload) {
        this.kind = kind;
        this.holder = holder;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        ListItem item = holder.boundItem;
        // Taps before the first bind have nothing to act on.
        if (item == null) {
            return;
        }
        switch (kind) {
            case 11: {
                // Kind 11's payload carries a MenuBuilder with host, onDone and listener; onDone
                // runs before either branch does.
                MenuBuilder menu = (MenuBuilder) ((MenuPayload) payload).menu;
                ActivityContext activity = (ActivityContext) menu.host;
                ((Runnable) menu.onDone).run();
                // A row with a playlistItem is a song; a row without one hands its preset to the
                // listener.
                SongData song = item.playlistItem;
                if (song == null) {
                    ((SelectionListener) menu.listener).select(item.preset);
                } else {
                    // The metronome service is stopped before the song screen is started.
                    MetronomeService.stop(activity);
                    Intent intent = new Intent(activity, SongPlaybackActivity.class);
                    // The playback screen finds the song by its uuid.
                    intent.putExtra("song_uuid", song.uuid);
                    activity.startActivity(intent);
                }
                break;
            }
            case 12: {
                ActivityHolder favourites = (ActivityHolder) payload;
                MultiTypeHolder store = (MultiTypeHolder) favourites.store;
                String id = item.key.value;
                // The favourites are not loaded yet: nothing to write to.
                if (store == null) {
                    return;
                }
                // The new state inverts current membership: an id not yet in the set yields true
                // (add), and one already there yields false (remove).
                boolean selected = !((HashSet) favourites.selected).contains(id);
                ((Executor) store.tertiary).execute(new ToggleTask(store, id, selected, 0));
                break;
            }
            case 20: {
                ItemActionHandler handler = (ItemActionHandler) ((RowListener) payload).handler;
                PopupMenu popup = new PopupMenu(holder.context, view);
                Menu menu = popup.getMenu();
                // Starts from the copy/edit/delete menu, then removes or adds items depending on
                // the item's source and the unlock state.
                new MenuInflater(holder.context).inflate(R.menu.copy_edit_delete, menu);
                // Library entries cannot be edited or deleted.
                if (item.source == ItemSource.LIBRARY) {
                    menu.removeItem(R.id.edit_item);
                    menu.removeItem(R.id.delete_item);
                }
                // Export is added for every row; add-to-collection needs pro unlocked, and
                // remove-from-collection also needs handler.isInCollection().
                menu.add(Menu.NONE, R.id.menu_export, Menu.NONE, R.string.menu_item_export_audio).setIcon(R.drawable.ic_file_download_24);
                if (PresetRowHolder.isProUnlocked()) {
                    menu.add(0, R.id.menu_add_to_collection, 0, R.string.add_to_collection).setIcon(R.drawable.ic_layers_24);
                    if (handler.isInCollection()) {
                        menu.add(0, R.id.menu_remove_from_collection, 0, R.string.remove_from_collection).setIcon(R.drawable.ic_layers_clear_24);
                    }
                }
                // Tinting comes after all items are added, so the added icons are tinted too.
                MenuIconTinter.tintIcons(holder.context, menu);
                // Taps go to a kind 17 DispatchingCallback bound to this handler and item;
                // returning true marks every tap as consumed.
                final DispatchingCallback menuHandler = new DispatchingCallback(17, handler, item);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        menuHandler.onMenuItemClick(menuItem);
                        return true;
                    }
                });
                popup.show();
                break;
            }
            default: {
                PlayerController player = (PlayerController) payload;
                Preset preset = item.preset;
                // Compared by identity, as the play button's icon is.
                player.setCurrentPreset(player.currentPreset == preset ? null : preset);
                break;
            }
        }
    }
}
