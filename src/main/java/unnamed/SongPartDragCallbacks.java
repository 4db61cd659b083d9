/*
 * moveItem receives the old and new positions of a dragged row; the other methods take the
 * affected holder or nothing.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag-to-reorder callbacks of the song parts list.
 */
public interface SongPartDragCallbacks {
    void clearView(RecyclerView.ViewHolder viewHolder);

    void applyHighlight(RecyclerView.ViewHolder viewHolder);

    void moveItem(int oldPosition, int newPosition);

    void resetDrag();
}
