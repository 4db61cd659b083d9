/*
 * A base Fragment that shows a title and a subtitle in its header views. The values are stored in
 * fields as well as shown, so code that runs later can read or reapply them.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melvario.metronome.R;

/**
 * A library list page with a header: a title and a count line.
 */
public abstract class HeaderFragment extends Fragment {
    public CharSequence headerTitle;
    public CharSequence headerSubtitle;

    public void setHeader(CharSequence title, CharSequence subtitle) {
        // The values are stored before the view check, so a call made while there is no view,
        // before creation or after destruction, still records them.
        this.headerTitle = title;
        this.headerSubtitle = subtitle;
        View view = getView();
        if (view == null) {
            return;
        }
        TextView titleView = view.findViewById(R.id.header_title);
        // A layout without the header ids just skips that line.
        if (titleView != null) {
            titleView.setText(title);
        }
        TextView subtitleView = view.findViewById(R.id.header_subtitle);
        if (subtitleView != null) {
            subtitleView.setText(subtitle);
        }
    }
}
