/*
 * A plain tap hands the row's item to actions.onLoad. showMenu builds a three-entry popup anchored
 * on the row and routes the chosen entry to onEdit, onRename or onDelete.
 */
package unnamed;

import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.melvario.metronome.R;

/**
 * The tap on a saved exercise's row: the exercise is loaded (ExerciseActionHub kind 24 saves it
 * as the current trainer settings and returns to the caller). A long tap opens the row's menu:
 * edit, rename and delete.
 */
public final class RowBinder implements ItemListener {
    public final ExerciseItemActions actions;

    public RowBinder(ExerciseItemActions actions) {
        this.actions = actions;
    }

    @Override
    public void onItemClicked(Object item) {
        actions.onLoad(item);
    }

    public boolean showMenu(View row, final Object item) {
        PopupMenu popup = new PopupMenu(row.getContext(), row);
        popup.getMenu().add(Menu.NONE, R.id.edit_item, Menu.NONE, R.string.menu_edit);
        popup.getMenu().add(Menu.NONE, R.id.rename_item, Menu.NONE, R.string.menu_rename);
        popup.getMenu().add(Menu.NONE, R.id.delete_item, Menu.NONE, R.string.menu_delete);
        popup.setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getItemId() == R.id.edit_item) {
                actions.onEdit(item);
            } else if (menuItem.getItemId() == R.id.rename_item) {
                actions.onRename(item);
            } else {
                actions.onDelete(item);
            }
            // true tells the popup that the item click was handled.
            return true;
        });
        popup.show();
        // Always true, the value a long-click handler returns to mark the event as consumed.
        return true;
    }
}
