/*
 * Plain holder for a row's root view and three text views.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class ItemViewHolder {

    public TextView primaryText;

    public TextView secondaryText;

    public TextView tertiaryText;

    public View rootView;
}
