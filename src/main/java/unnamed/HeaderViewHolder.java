/*
 * Binds a section header row: its title, the arrow's rotation, and a tap handler. The row item is
 * the ExpandableHeaderAdapter itself, so each bind reads that adapter's current state.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvario.metronome.R;

/**
 * The header row of an ExpandableHeaderAdapter: its title, and the arrow; a tap opens or closes
 * the section (ClickHandler3 kind 8).
 */
public final class HeaderViewHolder extends ArrowHolder {
    public final TextView title;

    public HeaderViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.expandable_header, parent, false));
        this.title = itemView.findViewById(R.id.text1);
    }

    @Override
    public void bind(Object item) {
        ExpandableHeaderAdapter adapter = (ExpandableHeaderAdapter) item;
        // With no header factory the title is set to null, which clears any text left from an
        // earlier bind.
        title.setText(adapter.headerFactory != null ? adapter.headerFactory.getTitle() : null);
        // The arrow is turned half a turn while the section is open and reset to 0 when it is
        // closed. Both cases are set because a recycled row may carry the other angle.
        arrow.setRotation(adapter.expanded ? -180f : 0f);
        // A new listener is made on each bind so the tap always acts on the adapter bound last.
        itemView.setOnClickListener(new ClickHandler3(8, this, adapter));
    }
}
