/*
 * Supplies rows from the given labels, putting the text into android.R.id.text1 of the row layout,
 * and restores each row's check from params as the list draws it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The multi-choice list of a Clip dialog: each row is checked in the list view when params marks
 * its item checked.
 */
public class MultiChoiceItemAdapter extends ArrayAdapter<CharSequence> {

    public final DialogParams params;
    public final ListView listView;

    public MultiChoiceItemAdapter(DialogParams params, Context context, int resource, CharSequence[] objects, ListView listView) {
        super(context, resource, android.R.id.text1, objects);
        this.params = params;
        this.listView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        boolean[] checked = params.checkedItems;
        // Only sets checks and never clears them. A row checked in the list but false in params
        // stays checked, and a null array leaves the list as it is.
        if (checked != null && checked[position]) {
            listView.setItemChecked(position, true);
        }
        return view;
    }
}
