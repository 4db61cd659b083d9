/*
 * Contract for one part of a sectioned list. The part reports its row count, types and ids,
 * creates and binds view holders, and accepts an observer to tell about changes.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * A part of a sectioned list: its rows (count, type, stable id), how they are made and bound,
 * and the observer told when they change.
 */
public interface SectionAdapter {
    void setObserver(AdapterObserver observer);

    void bindItem(ViewHolder holder, int position);

    /**
     * The id is returned as an Object, so its equality decides whether two rows count as the same
     * item.
     */
    Object getItemId(int position);

    int getItemCount();

    int getItemType(int position);

    ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);
}
