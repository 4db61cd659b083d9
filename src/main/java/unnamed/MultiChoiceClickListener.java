/*
 * Keeps params.checkedItems in step with the list's own checked rows and forwards each change,
 * with the dialog and the row position, to the checkbox listener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A row click in a Clip dialog's multi-choice list: stores the row's new checked state in params
 * and reports it to the checkbox listener. The dialog stays open.
 */
public class MultiChoiceClickListener implements AdapterView.OnItemClickListener {

    public final DialogParams params;
    public final ListView listView;
    public final DialogController controller;

    public MultiChoiceClickListener(DialogParams params, ListView listView, DialogController controller) {
        this.params = params;
        this.listView = listView;
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The ListView has already flipped the row when this runs, so this is the state after the
        // click.
        boolean checked = listView.isItemChecked(position);
        // Without a checkedItems array the state is only reported, not stored.
        // onCheckboxClickListener must be set either way.
        if (params.checkedItems != null) {
            params.checkedItems[position] = checked;
        }
        params.onCheckboxClickListener.onClick(controller.dialog, position, checked);
    }
}
