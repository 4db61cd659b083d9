/*
 * Runs one of three actions for BeatEditorFragment, chosen by kind. The first two cast the host to
 * MainScreenActivity, and requireActivity throws when the fragment is detached.
 */
package unnamed;

/**
 * Actions of the metronome tab given to its screen; kind selects the role.
 * 0: open the side bar. 1: show the beat editor for the current pattern. 2: the screen's menu
 * changed, so the toolbar menu is rebuilt.
 */
public final class EditorScreenCallback implements ScreenCallbacks {
    public final int kind;
    public final BeatEditorFragment fragment;

    public EditorScreenCallback(BeatEditorFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((MainScreenActivity) fragment.requireActivity()).navigationHelper.show();
                return;
            // The beat overview view is passed when the fragment has a view, else null.
            case 1:
                ((MainScreenActivity) fragment.requireActivity()).showBeatEditor(fragment.getView() != null ? fragment.getView().findViewById(com.melvario.metronome.R.id.beat_overview) : null);
                return;
            // Every kind other than 0 and 1 ends here.
            default:
                fragment.refreshMenu();
        }
    }
}
