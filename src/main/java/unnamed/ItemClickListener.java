/*
 * Forwards a list row click to the dialog's click listener with the row position, then dismisses
 * the dialog unless the list is single-choice, so a single choice can still be changed.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * A row click in a Clip dialog's list: tells the item listener the position, then closes the
 * dialog unless it is a single-choice list.
 */
public class ItemClickListener implements AdapterView.OnItemClickListener {

    public final DialogParams params;
    public final DialogController controller;

    public ItemClickListener(DialogParams params, DialogController controller) {
        this.params = params;
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener runs before dismiss, while the dialog is still showing.
        params.onClickListener.onClick(controller.dialog, position);
        if (!params.isSingleChoice) {
            controller.dialog.dismiss();
        }
    }
}
