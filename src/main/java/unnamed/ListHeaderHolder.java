/*
 * Inflates the header layout without attaching it to the parent, as RecyclerView requires, and
 * looks up the title once so that binding only sets text.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvario.metronome.R;

/**
 * The header row above a group of list rows (TypedAdapterHelper kind 8): shows the group's title.
 */
public final class ListHeaderHolder extends ViewHolderBinder {
    public final TextView title;

    public ListHeaderHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.list_header, parent, false));
        // The cast assumes text1 in this layout is a TextView.
        this.title = (TextView) itemView.findViewById(R.id.text1);
    }

    @Override
    public void bind(Object value) {
        // A null title shows an empty header.
        title.setText(value != null ? value.toString() : null);
    }
}
