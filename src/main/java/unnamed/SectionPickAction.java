/*
 * Turns a tap on a preset in the song editor into a pending section. The editor's bar prompt is
 * then opened so the user can give the section a length.
 */
package unnamed;

import com.melvario.metronomepro.activities.SongEditActivity;

/**
 * A preset tapped in the song editor's picker lists (kind 2: the collections panel) becomes the
 * pending section; the bar prompt then asks for its bar count.
 */
public final class SectionPickAction implements ItemListener {
    public final SongEditActivity editor;
    public final int kind;

    public SectionPickAction(SongEditActivity editor, int kind) {
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public void onItemClicked(Object item) {
        SongEditPresenter presenter = editor.presenter;
        // Only presets make sections; nothing happens before the song is loaded.
        if (item instanceof Preset && presenter != null && presenter.song != null) {
            // The preset is stored before the prompt opens, so the prompt's answer applies to this
            // preset.
            presenter.pendingItem = (Preset) item;
            // Passes the current section count, for example 3 for a song with three sections.
            editor.showBarPrompt(presenter.song.sections.size());
        }
    }
}
