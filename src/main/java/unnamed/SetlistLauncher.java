package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.melvario.metronome.R;
import com.melvario.metronomepro.activities.LiveModeActivity;

/**
 * A setlist row's actions, from the activity held by holder: a tap opens the setlist in live mode;
 * the row's menu (a long press) opens it in the setlist editor (ActionClickListener2 kind 11) or
 * deletes it after a confirmation (ActionClickListener2 kind 4).
 */
public final class SetlistLauncher {
    public final ActivityHolder holder;

    public SetlistLauncher(ActivityHolder holder) {
        this.holder = holder;
    }

    public final void openLiveMode(SetlistEntity setlist) {
        // holder.context must be a Context, or this cast throws.
        Context context = (Context) holder.context;
        context.startActivity(new Intent(context, LiveModeActivity.class).putExtra("setlist_dbid", setlist.dbId));
    }

    public final void showMenu(View anchor, final SetlistEntity setlist) {
        final Context context = (Context) holder.context;
        PopupMenu popup = new PopupMenu(context, anchor);
        popup.getMenuInflater().inflate(R.menu.copy_edit_delete, popup.getMenu());
        popup.getMenu().removeItem(R.id.copy_item);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(android.view.MenuItem item) {
                if (item.getItemId() == R.id.edit_item) {
                    // Edit runs at once, with no dialog, by calling onClick directly with a null
                    // dialog and position 0.
                    new ActionClickListener2(11, SetlistLauncher.this, setlist).onClick(null, 0);
                } else if (item.getItemId() == R.id.delete_item) {
                    new androidx.appcompat.app.AlertDialog.Builder(context)
                            .setMessage(setlist.name)
                            .setPositiveButton(R.string.delete_btn, new ActionClickListener2(4, new ContextOwner(context), setlist))
                            .setNegativeButton(android.R.string.cancel, null)
                            .show();
                }
                // Returning true marks every click as handled, including any other item left in
                // the menu.
                return true;
            }
        });
        popup.show();
    }
}
