/*
 * An ArrayAdapter of labels whose ids are their positions.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The plain and single-choice list of a Clip dialog: one row per item, ids are positions.
 */
public class CheckedItemAdapter extends ArrayAdapter<CharSequence> {

    public CheckedItemAdapter(Context context, int resource, int textViewResourceId, CharSequence[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
