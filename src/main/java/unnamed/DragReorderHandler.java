/*
 * Tracks a drag in a list by its start and end positions and applies the drop to the edited
 * setlist. onItemMove fixes the start on the first move and updates the end each time, moving the
 * adapter's rows at once, and onDrop moves the entry in the session's data, redisplays it, marks
 * the session dirty and resets both indexes to -1. The same target field is cast to a different
 * type by different methods, so each method needs the target type that method expects.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.melvario.metronome.R;
import com.melvario.metronomepro.activities.SetlistEditActivity;
import com.google.android.gms.internal.ads.zzeu;

import java.util.ArrayList;

public final class DragReorderHandler implements DragCallback, ItemTouchHelperAdapter, DragState {

    /**
     * -1 means no drag is in progress; the first onItemMove replaces it.
     */
    public int fromIndex = -1;

    public int toIndex;

    public Object target;

    @Override
    public int getFromIndex() {
        return this.fromIndex;
    }

    @Override
    public int getToIndex() {
        return this.toIndex;
    }

    @Override
    public int getCurrentIndex() {
        int i = this.fromIndex;
        // With no drag in progress the position comes from the target as a PositionProvider,
        // otherwise the drag start is reported.
        return i == -1 ? ((PositionProvider) this.target).getPosition() : i;
    }

    @Override
    public int currentPosition() {
        int i = this.fromIndex;
        return i == -1 ? ((zzeu) this.target).h() : i;
    }

    @Override
    public int startPosition() {
        return this.fromIndex;
    }

    @Override
    public int endPosition() {
        return this.toIndex;
    }

    // Moves the end index one step forward, wrapping around the length of the target array
    public void advance() {
        int i = this.fromIndex;
        int i2 = this.toIndex;
        // When the two indexes meet, the end stays put, so repeated calls stop there. Example:
        // from 1, to 3 in a length-4 array gives 0, then 1, then no change.
        if (i == i2) {
            return;
        }
        i2++;
        this.toIndex = i2 % ((long[]) this.target).length;
    }

    @Override
    public void onItemMove(int i, int i2) {
        if (this.fromIndex == -1) {
            // Only the first move of a drag sets the start, so a drag from 2 through 3 to 4 ends
            // with from 2 and to 4.
            this.fromIndex = i;
        }
        this.toIndex = i2;
        SetlistEditActivity setlistEditActivity = (SetlistEditActivity) this.target;
        ItemListAdapter adapter = setlistEditActivity.adapter;
        // Only the adapter's display list moves here; the setlist data changes once, in onDrop.
        ViewUtils.moveItem(i, i2, (ArrayList) adapter.items);
        adapter.notifyItemMoved(i, i2);
    }

    @Override
    public void onDrop() {
        int i = this.fromIndex;
        int i2 = this.toIndex;
        // A drop with no start, no end or an item returned to its own place does nothing but reset
        // the indexes.
        if (!(i == -1 || i2 == -1 || i == i2)) {
            EditSession session = ((SetlistEditActivity) this.target).editSession;
            if (session != null) {
                SetlistEditActivity setlistEditActivity = (SetlistEditActivity) session.host;
                Setlist set = (Setlist) session.payload;
                ArrayList entries = set.entries;
                // Both indexes are checked against the entry list before moving. Example: entries
                // A B C D E with from 2 and to 4 become A B D E C.
                if (i2 < entries.size() && i2 >= 0 && i < entries.size() && i >= 0) {
                    entries.add(i2, (SetlistEntry) entries.remove(i));
                }

                setlistEditActivity.displaySetlist(set);
                session.dirty = true;
                setlistEditActivity.setChangesPending(true);
            }
        }
        // Reset runs in every case, so the next drag starts clean even when the session is null.
        this.fromIndex = -1;
        this.toIndex = -1;
    }

    @Override
    public void highlight(RecyclerView.ViewHolder viewHolder) {
        viewHolder.itemView.setBackgroundColor(((SetlistEditActivity) this.target).getResources().getColor(R.color.drag_highlight_color));
    }

    @Override
    public void clearHighlight(RecyclerView.ViewHolder viewHolder) {
        // 0 is fully transparent, which clears the highlight colour.
        viewHolder.itemView.setBackgroundColor(0);
    }
}
