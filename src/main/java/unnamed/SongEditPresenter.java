/*
 * Keeps the edited song and an unsaved flag and pushes both to the attached SongEditActivity, held
 * in the inherited view field. setSong and markUnsaved change this state and update the view only
 * while one is attached. onResume refreshes the view fully through updateView.
 */
package unnamed;

import android.view.View;
import com.melvario.metronomepro.activities.SongEditActivity;

public final class SongEditPresenter extends BasePresenter {

    public int previousIndex;

    public int pendingIndex;

    public Preset pendingItem;

    public boolean unsaved;

    public final DispatchConsumer saver;

    public SongEditPresenter(DispatchConsumer view) {
        previousIndex = -1;
        pendingIndex = -1;
        pendingItem = null;
        unsaved = false;
        this.saver = view;
    }

    @Override
    public final void attachView(Object view) {
        // The argument must be a SongEditActivity or the cast throws. The base keeps it.
        SongEditActivity view2 = (SongEditActivity) view;
        super.attachView(view2);
    }

    public final void setSong(Song newSong, boolean progress) {
        // When progress is true the song is marked unsaved; when it is false the flag is cleared
        // and the view is told at once.
        if (progress) {
            markUnsaved();
        } else {
            unsaved = false;
            if (view != null) {
                ((SongEditActivity) view).setUnsavedChanges(false);
            }
        }
        this.song = newSong;
        if (view != null) {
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
        if (view == null) {
            return;
        }
        // A null song sends a null title and null sections. On every path the unsaved flag is sent
        // to the view last.
        if (song != null) {
            ((SongEditActivity) view).setTitleText(song.title);
            // When there are no sections, showSections is not called and only emptyView is made
            // visible.
            if (song.sections.size() > 0) {
                ((SongEditActivity) view).showSections(song.getSectionItems(), 0L);
            } else {
                ((SongEditActivity) view).emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            ((SongEditActivity) view).setTitleText(null);
            ((SongEditActivity) view).showSections(null, 0L);
        }
        ((SongEditActivity) view).setUnsavedChanges(this.unsaved);
    }

    /**
     * The flag stays true until setSong is called with progress false.
     */
    public final void markUnsaved() {
        unsaved = true;
        if (view != null) {
            ((SongEditActivity) view).setUnsavedChanges(true);
        }
    }
}
