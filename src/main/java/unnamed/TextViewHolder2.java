/*
 * Holds one RecyclerView row and caches its android.R.id.text1 view once at construction, null if
 * the row has none.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextViewHolder2 extends RecyclerView.ViewHolder {
    public final TextView textView;

    public TextViewHolder2(View view) {
        super(view);
        this.textView = (TextView)view.findViewById(android.R.id.text1);
    }
}
