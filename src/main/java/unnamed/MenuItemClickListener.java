/*
 * Handles a popup menu click. The popup held in host is dismissed first. Ids 1 to 3 set the
 * presenter's mode to the same number, 4 opens a task through TaskHandle and 5 shows the go-pro
 * dialog.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;

public final class MenuItemClickListener implements nv2 {
    public final Context context;
    public final uu2 dialogManager;
    /**
     * host.value must hold a PopupController when a click arrives, or the cast throws
     * ClassCastException.
     */
    public final MultiTypeHolder host;
    public final FragmentActivity owner;
    public final ModePresenter presenter;

    public MenuItemClickListener(MultiTypeHolder host, ModePresenter presenter, Context context, uu2 dialogManager, FragmentActivity owner) {
        this.host = host;
        this.presenter = presenter;
        this.context = context;
        this.dialogManager = dialogManager;
        this.owner = owner;
    }

    @Override
    public final void onMenuItemClick_2(MenuItem item) {
        ((PopupController)this.host.value).dismiss();
        // Dismissal happens for every click, unknown item ids included.
        ModePresenter presenter = this.presenter;
        switch(item.getItemId()) {
            case 1:
                presenter.setMode(1);
                break;
            case 2:
                presenter.setMode(2);
                break;
            case 3:
                presenter.setMode(3);
                break;
            case 4:
                TaskHandle.open(this.context, this.dialogManager);
                break;
            case 5:
                GoProFragment dialog = GoProFragment.newInstance("_modetoggle", true);
                // Falling into the empty default has no further effect.
                dialog.showIn(this.owner.fragmentManager(), "go_pro_dialog_drums");
            default:
        }

    }
}
