/*
 * Reorders and swipe-removes rows of the editors' lists as an ItemTouchHelper callback. attach
 * makes the DragHelper and attaches it to the list. getMovementFlags uses the default directions
 * unless a DragConfig overrides them. onMove hands each step either to SongPartDragCallbacks or to
 * the setlist editor, which swaps the row in its adapter and in the edited setlist and marks the
 * setlist unsaved. Swipes go to the ItemRemoveListener, and the drag highlight is set and cleared
 * through the song callbacks.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.melvario.metronomepro.activities.SetlistEditActivity;

import java.util.Collections;
import java.util.List;

/**
 * Reordering and swipe-to-remove for the editors' lists. A swiped row is removed through the
 * ItemRemoveListener. Moves go to the config: the song editor's SongPartDragCallbacks (moveItem while
 * dragging, resetDrag when dropped, applyHighlight/clearView for the dragged row), or a DragConfig
 * whose listener is the setlist editor (the row moves in the adapter and in the edited setlist,
 * which becomes unsaved). attach builds the DragHelper on the list.
 */
public final class DragHelperBuilder extends ItemTouchHelper.Callback {
    public final Context context;
    public final ItemRemoveListener removeListener;
    public final Object config;

    public DragHelperBuilder(Context context, ItemRemoveListener removeListener, Object config) {
        this.context = context;
        this.removeListener = removeListener;
        this.config = config;
    }

    /**
     * The helper is returned so the caller can start drags from a row's handle.
     */
    public DragHelper attach(RecyclerView recyclerView) {
        DragHelper helper = new DragHelper(this);
        helper.attachToRecyclerView(recyclerView);
        return helper;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        int swipe = ItemTouchHelper.START | ItemTouchHelper.END;
        if (config instanceof DragConfig) {
            DragConfig dragConfig = (DragConfig) config;
            // Only -1 keeps the default, so 0 turns that movement off; for example, swipeFlags 0
            // disables swipe while dragging stays up and down.
            if (dragConfig.dragFlags != -1) {
                drag = dragConfig.dragFlags;
            }
            if (dragConfig.swipeFlags != -1) {
                swipe = dragConfig.swipeFlags;
            }
        }
        return makeMovementFlags(drag, swipe);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        int oldPosition = from.getAdapterPosition();
        int newPosition = to.getAdapterPosition();
        // A row being laid out or removed has position -1; refusing the move then avoids swapping
        // a wrong index.
        if (oldPosition < 0 || newPosition < 0) {
            return false;
        }
        if (config instanceof SongPartDragCallbacks) {
            ((SongPartDragCallbacks) config).moveItem(oldPosition, newPosition);
            return true;
        }
        if (config instanceof DragConfig && ((DragConfig) config).listener instanceof SetlistEditActivity) {
            SetlistEditActivity editor = (SetlistEditActivity) ((DragConfig) config).listener;
            ItemAdapter adapter = editor.adapter;
            ViewPagerItems presenter = editor.setlistPresenter;
            // A target past the adapter's list refuses the move, so the swap below stays in range.
            if (adapter == null || newPosition >= adapter.items.size()) {
                return false;
            }
            // The helper calls onMove for each step between neighbors, so a swap per step moves
            // the row one place; dragging row 2 to row 4 arrives as 2↔3, then 3↔4.
            Collections.swap(adapter.items, oldPosition, newPosition);
            if (presenter != null && presenter.value instanceof Setlist) {
                List items = ((Setlist) presenter.value).items;
                // The setlist is only swapped when both indices fit it, so a setlist shorter than
                // the adapter list keeps its order.
                if (oldPosition < items.size() && newPosition < items.size()) {
                    Collections.swap(items, oldPosition, newPosition);
                }
                presenter.active = true;
            }
            // The adapter is told of the move after both lists are swapped, and the editor is
            // marked unsaved.
            adapter.notifyItemMoved(oldPosition, newPosition);
            editor.setUnsavedChanges(true);
            return true;
        }
        // Any other config refuses the move, and the row springs back.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        // A position of -1 or a missing listener drops the swipe, and the row is not removed.
        if (position >= 0 && removeListener != null) {
            removeListener.removeItem(position);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Only a drag starting, not a swipe, highlights the row, and only for the song editor.
        if (viewHolder != null && actionState == ItemTouchHelper.ACTION_STATE_DRAG && config instanceof SongPartDragCallbacks) {
            ((SongPartDragCallbacks) config).applyHighlight(viewHolder);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // clearView runs when the row is released, so the highlight is removed before the drag
        // state is reset.
        if (config instanceof SongPartDragCallbacks) {
            ((SongPartDragCallbacks) config).clearView(viewHolder);
            ((SongPartDragCallbacks) config).resetDrag();
        }
    }
}
