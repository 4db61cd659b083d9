/*
 * Base RecyclerView holder; each subclass implements bind and receives the row's item as a plain
 * Object.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a sectioned list; bind shows the row's item.
 */
public abstract class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Object item);
}
