package unnamed;

import android.os.Binder;

import com.melvario.metronome.MetronomeService;

/**
 * The metronome service's binder. A screen's PresenterFragment receives it on binding and picks the
 * editor it drives (editorMode 1: the metronome tab's beat editor session).
 */
public final class MetronomeBinder extends Binder {
    public final MetronomeService service;
    public final BeatEditorSession editor;
    public Object currentEditor;
    public int editorMode;

    public MetronomeBinder(MetronomeService service) {
        this.service = service;
        this.editor = new BeatEditorSession(service);
    }
}
