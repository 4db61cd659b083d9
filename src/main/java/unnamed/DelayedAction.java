/*
 * Runnable that carries out a song editor step once posted. kind chooses between refreshing the
 * sections list and starting a new section.
 */
package unnamed;

import com.melvario.metronomepro.activities.SongEditActivity;

import java.util.List;

/**
 * Posted song-editor steps. Kind 11: shows the rebuilt section rows (payload) in the sections list.
 * Kind 9: a preset just created for the song (payload) becomes the pending section and the bar
 * prompt opens for it as a new section.
 */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final SongEditActivity activity;
    public final Object payload;

    public DelayedAction(int kind, SongEditActivity activity, Object payload) {
        this.kind = kind;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public void run() {
        if (kind == 11) {
            ItemAdapter adapter = activity.sectionAdapter;
            // A null payload clears the list instead of leaving the old rows in place.
            adapter.entries = payload != null ? (List) payload : new java.util.ArrayList();
            adapter.notifyDataSetChanged();
            return;
        }
        SongEditPresenter presenter = activity.presenter;
        // Every kind other than 11 takes this path. With no presenter, or no song loaded, the step
        // is dropped.
        if (presenter != null && presenter.song != null) {
            presenter.pendingItem = (Preset) payload;
            // The current section count is passed to showBarPrompt, e.g. 3 for a song that has
            // three sections.
            activity.showBarPrompt(presenter.song.sections.size());
        }
    }
}
