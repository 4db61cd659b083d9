/*
 * Empty-state component for library lists that picks the empty message from listType and whether a
 * filter is active. The first constructor builds the setlist variant: it gets its source from
 * AppServiceLocator, builds a LibraryListAdapter around SetlistLauncher instances and enables
 * create_setlist, whose clicks go to ClickDispatcher with code 5. The second takes a ready source
 * and adapter and sets the exercise variant.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.melvario.metronome.R;

public final class SetlistEmptyState extends StoppableComponent {

    /** 0 for the exercise list, 1 for the setlist list. */
    public final int listType;

    public SetlistEmptyState(final ActivityContext actv, final LifecycleOwner tp, final View container,
                             final ActivityHolder activityHolder) {
       super(container, AppServiceLocator.of(actv).itemSource(tp),
                new LibraryListAdapter(new SetlistLauncher(activityHolder), new TypedAdapterHelper(22), actv, tp,
                        new SetlistLauncher(activityHolder)));
        listType = 1;
        // rootView comes from StoppableComponent and is usable once super has run.
        final View createButton = rootView.findViewById(R.id.create_setlist);
        createButton.setEnabled(true);
        createButton.setOnClickListener(new ClickDispatcher(activityHolder, 5));
    }

    @Override
    public final void showNoMatchMessage(final boolean isFiltering) {
        final int listType = this.listType;
        final int noMatch = R.string.no_items_match_filter;
        // Any value other than 0 uses the setlist texts. While filtering, both variants show
        // no_items_match_filter.
        switch (listType) {
            case 0:
                showEmptyText(!isFiltering ? R.string.no_exercises : noMatch);
                return;
            default:
                showEmptyText(!isFiltering ? R.string.no_setlists : noMatch);
                return;
        }
    }

    public SetlistEmptyState(final View container, final BaseDataSource source, final LibraryListAdapter delegate) {
        super(container, source, delegate);
        listType = 0;
    }
}
