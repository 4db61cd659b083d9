/*
 * Walks adapter positions for layout, moving currentPosition by step. Without a views list,
 * getNextView fetches from the recycler and advances. With one, it takes the non-removed holder
 * view at currentPosition from that list, and moveToNearestPosition then points currentPosition at
 * the nearest other holder ahead in the step direction, or at -1 when none is left.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class RecyclerViewCursor {
    public boolean wrapAround;
    public int startPosition;
    public int endPosition;
    public int currentPosition;
    public int step;
    public int pendingOffset;
    public int pendingCount;
    public int firstVisible;
    public int lastVisible;
    public int itemCount;
    public List views;
    public boolean dirty;

    public final void moveToNearestPosition(View view) {
        View closest = null;
        final int size = views.size();
        int closestPosition = Integer.MAX_VALUE;
        for (int range = 0; range < size; range++) {
            final View v = ((RecyclerView.ViewHolder)views.get(range)).itemView;
            ChildLayoutParams lp = (ChildLayoutParams)v.getLayoutParams();
            if (v != view && !lp.viewHolder.isRemoved()) {
                // Multiplying by step makes only holders ahead count; with step -1 and current 5,
                // a holder at 3 gives 2, while one at 7 gives -2 and is skipped.
                final int distance = step * (lp.viewHolder.getLayoutPosition() - currentPosition);
                if (distance >= 0 && distance < closestPosition) {
                    closest = v;
                    closestPosition = distance;
                    // Zero cannot be beaten, so the scan stops.
                    if (distance == 0) {
                        break;
                    }
                }
            }
        }
        if (closest == null) {
            // -1 marks that no usable holder lies ahead.
            currentPosition = -1;
        }
        else {
            currentPosition = ((ChildLayoutParams)closest.getLayoutParams()).viewHolder.getLayoutPosition();
        }
    }

    public final View getNextView(androidx.recyclerview.widget.g recycler) {
        if (views == null) {
            final View v = recycler.d(currentPosition);
            // Advancing after the fetch lets the next call move on to the following position.
            currentPosition += step;
            return v;
        }
        else {
            final int size = views.size();
            for (int index = 0; index < size; index++) {
                final View v = ((RecyclerView.ViewHolder)views.get(index)).itemView;
                final ChildLayoutParams lp = (ChildLayoutParams)v.getLayoutParams();
                if (!lp.viewHolder.isRemoved() && currentPosition == lp.viewHolder.getLayoutPosition()) {
                    moveToNearestPosition(v);
                    return v;
                }
            }
            return null;
        }
    }
}
