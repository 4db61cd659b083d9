/*
 * Base row holder that looks up its arrow view once, at construction.
 */
package unnamed;

import android.view.View;

import com.melvario.metronome.R;

/**
 * A row with an expand arrow (R.id.arrow), turned as its section opens and closes.
 */
public abstract class ArrowHolder extends ViewHolder {
    public final View arrow;

    public ArrowHolder(View itemView) {
        super(itemView);
        // findViewById returns null when the row's layout has no R.id.arrow, which leaves arrow
        // null.
        this.arrow = itemView.findViewById(R.id.arrow);
    }
}
