/*
 * Touch-forwarding listener tied to an overflow button. getPopup returns the presenter's overflow
 * popup when one exists, otherwise null. Starting a forward shows the overflow menu. dismissPopup
 * refuses and returns false while presenter.pendingOpen is set, and otherwise hides the menu.
 */
package unnamed;

public final class OnBackCallback extends ForwardingTouchListener {
    public final OverflowButton owner;

    public OnBackCallback(OverflowButton button, OverflowButton anchor) {
        super(anchor);
        this.owner = button;
    }

    @Override
    public final PopupMenuView getPopup() {
        OverflowPopupHelper popupHelper = this.owner.presenter.overflowPopup;
        if (popupHelper == null) {
            return null;
        }
        return popupHelper.getPopup();
    }

    @Override
    public final boolean onForwardingStarted() {
        this.owner.presenter.showOverflowMenu();
        return true;
    }

    @Override
    public final boolean dismissPopup() {
        OverflowMenuPresenter presenter = this.owner.presenter;
        if (presenter.pendingOpen != null) {
            return false;
        }
        presenter.hideOverflowMenu();
        return true;
    }
}
