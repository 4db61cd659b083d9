/*
 * RecyclerView holder base whose subclasses fill the item view from a value in bind.
 */
package unnamed;

import android.view.View;

public abstract class ViewHolderBinder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public abstract void bind(Object value);

    public ViewHolderBinder(View itemView) {
        super(itemView);
    }
}
