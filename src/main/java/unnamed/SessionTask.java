package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvario.metronome.R;
import com.melvario.metronomepro.activities.SongEditActivity;

/**
 * Runs when a screen's session request delivers. Kind 5: the song editor's collections arrived;
 * the sheet's collections panel lists them (one row per collection, hidden while there are
 * none) and a tapped row becomes the checked collection.
 */
public final class SessionTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final SessionRequest request;

    public SessionTask(int kind, Object owner, SessionRequest request) {
        this.kind = kind;
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void run() {
        switch (kind) {
            // Every kind takes this branch, so owner must always be a SongEditActivity.
            default: {
                SongEditActivity activity = (SongEditActivity) owner;
                ViewGroup container = (ViewGroup) activity.findViewById(R.id.collections_container);
                // A layout without the container skips the panel entirely.
                if (container == null) {
                    return;
                }
                if (activity.collectionsPanel == null) {
                    activity.collectionsPanel = new CollectionsPanel(container);
                }
                final CollectionsPanel panel = activity.collectionsPanel;
                Object value = ((androidx.lifecycle.LiveData) request.session).getValue();
                java.util.List refs = value instanceof CollectionList ? ((CollectionList) value).items : null;
                // Old rows are removed first so that repeated deliveries do not stack duplicate
                // rows.
                container.removeAllViews();
                if (refs == null || refs.isEmpty()) {
                    container.setVisibility(View.GONE);
                    return;
                }
                for (Object ref : refs) {
                    final ItemRef item = (ItemRef) ref;
                    TextView row = (TextView) android.view.LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, container, false);
                    row.setText(item.name);
                    // The match is by reference, so a checked item from an earlier list stays
                    // unmarked once the list holds new objects.
                    row.setActivated(item == panel.checkedItem);
                    row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            panel.checkedItem = item;
                            // Clearing every sibling before activating the tapped row keeps
                            // exactly one row marked without rebuilding the list.
                            ViewGroup parent = (ViewGroup) v.getParent();
                            for (int i = 0; i < parent.getChildCount(); i++) {
                                parent.getChildAt(i).setActivated(false);
                            }
                            v.setActivated(true);
                        }
                    });
                    container.addView(row);
                }
                container.setVisibility(View.VISIBLE);
                return;
            }
        }
    }
}
