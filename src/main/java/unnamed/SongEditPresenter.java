package unnamed;

import com.melvario.metronomepro.activities.SongEditActivity;

/**
 * Holds a song and a saving flag for a SongEditActivity. Every view call is skipped while no view
 * is attached.
 */
public final class SongEditPresenter extends BasePresenter {

    public int previousIndex;

    public int pendingIndex;

    public LibraryItem pendingState;

    public boolean saving;

    public final SongEditContext view;

    public SongEditPresenter(SongEditContext view) {
        previousIndex = -1;
        pendingIndex = -1;
        pendingState = null;
        saving = false;
        this.view = view;
    }

    @Override
    public final void attachView(Object view) {
        // The argument must be a SongEditActivity or the cast throws. Nothing is stored here.
        SongEditActivity view2 = (SongEditActivity) view;
    }

    public final void setSong(Song newSong, boolean progress) {
        // True marks a save in progress. False clears the flag before the view is refreshed.
        if (progress) {
            showProgress();
        } else {
            saving = false;
            if (attachedView != null) {
                ((SongEditActivity) attachedView).setUnsavedChanges(false);
            }
        }
        this.song = newSong;
        if (attachedView != null) {
            updateView();
        }
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    public Song song;

    @Override
    public final void onResume() {
        updateView();
    }

    /** Pushes the current song and saving state to the attached activity. */
    public final void updateView() {
        if (attachedView == null) {
            return;
        }
        if (song != null) {
            ((SongEditActivity) attachedView).setTitleText(song.title);
            // An empty list only reveals the empty view; sections already shown are not cleared
            // here.
            if (song.sections.size() > 0) {
                ((SongEditActivity) attachedView).showSections(song.getSectionItems(), 0L);
            } else {
                ((SongEditActivity) attachedView).emptyView.setVisibility(0);
            }
        } else {
            ((SongEditActivity) attachedView).setTitleText(null);
            ((SongEditActivity) attachedView).showSections(null, 0L);
        }
        ((SongEditActivity) attachedView).setUnsavedChanges(this.saving);
    }

    public final void showProgress() {
        // Set even with no view attached, so a later updateView, for example from onResume, shows
        // it.
        saving = true;
        if (attachedView != null) {
            ((SongEditActivity) attachedView).setUnsavedChanges(true);
        }
    }
}
