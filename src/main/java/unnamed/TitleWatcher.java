/*
 * Acts only after each edit, using the whole field text as the new title, and dispatches on kind.
 * Kind 4 writes into the preset editor state, kind 6 into the setlist header held by the
 * presenter, and any other kind into the song presenter's song. Every branch returns without
 * effect when its editor, item or title holder is missing, or when the text equals the stored
 * title.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.melvario.metronomepro.activities.SetlistEditActivity;
import com.melvario.metronomepro.activities.SongEditActivity;

/**
 * The title field of the editors: a typed title becomes the edited item's title and marks it
 * unsaved. Kind 4: the preset editor; kind 6: the setlist editor (the setlist its presenter holds); kind 7: the song editor.
 * Text equal to the current title (e.g. set when the item is shown) changes nothing.
 */
public final class TitleWatcher implements TextWatcher {
    public final Object activity;
    public final int kind;

    public TitleWatcher(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String title = s.toString();
        switch (kind) {
            case 4: {
                // The preset editor (PresetEditFragment): the typed title is the edited preset's name.
                PresetEditState editor = ((PresetEditFragment) activity).presetEditor;
                if (editor != null && !title.equals(editor.title)) {
                    editor.title = title;
                    editor.update();
                }
                return;
            }
            case 6: {
                SetlistEditActivity editor = (SetlistEditActivity) activity;
                ViewPagerItems presenter = editor.setlistPresenter;
                // instanceof also rejects a null value, so a presenter without a loaded setlist is
                // skipped.
                if (presenter != null && presenter.value instanceof Setlist) {
                    SetlistHeader header = ((Setlist) presenter.value).header;
                    if (header != null && !title.equals(header.name)) {
                        header.name = title;
                        // Two separate flags are set: active on the presenter and the
                        // unsaved-changes state on the activity.
                        presenter.active = true;
                        editor.setUnsavedChanges(true);
                    }
                }
                return;
            }
            // Every kind other than 4 and 6 lands here, and activity must then be a
            // SongEditActivity or the cast throws ClassCastException.
            default: {
                SongEditActivity editor = (SongEditActivity) activity;
                SongEditPresenter presenter = editor.presenter;
                // equals against a null stored title is false, so a first title is always written.
                if (presenter != null && presenter.song != null && !title.equals(presenter.song.title)) {
                    presenter.song.title = title;
                    presenter.markUnsaved();
                }
                return;
            }
        }
    }
}
