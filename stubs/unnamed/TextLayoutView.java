// Stand-in for the tap-target hint view (KeepSafe TapTargetView;
// its served 1.15.0 keeps the state the app's copied listeners read private). The app shows its
// hints as dialogs (TutorialHelper), so this view is never on screen; only the members the
// hint listener calls.
package unnamed;

public class TextLayoutView {
    public boolean dismissed;
    public boolean userInitiated;

    // Dismisses the hint; the argument tells whether the user closed it.
    public void setActive(boolean userInitiated) {
        this.dismissed = true;
        this.userInitiated = userInitiated;
    }
}
