/*
 * Builds the setlists tab's content view and ties a SetlistEmptyState presenter to the fragment's
 * lifecycle. The presenter is created with the view, started and stopped with the fragment, and
 * dropped with the view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvario.metronome.R;

/**
 * The setlists tab of the bottom bar (back stack name "setlists"): the list of setlists with a
 * button to create one, shown by SetlistEmptyState's setlist variant.
 */
public class SetlistsFragment extends ToolbarFragment {
    public SetlistEmptyState presenter;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent) {
        ActivityContext activity = (ActivityContext) requireActivity();
        View view = inflater.inflate(R.layout.setlist_list_content, parent, false);
        presenter = new SetlistEmptyState(activity, getViewLifecycleOwner(), view, new ActivityHolder(activity));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter exists only between createContentView and onDestroyView, so start and stop
        // skip it when no view was made.
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    public void onStop() {
        if (presenter != null) {
            presenter.onStop();
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Cleared so the presenter, and the view it holds, is not kept once the view is gone; the
        // next view gets a new presenter.
        presenter = null;
        super.onDestroyView();
    }
}
