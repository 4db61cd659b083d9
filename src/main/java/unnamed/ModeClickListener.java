/*
 * Click handler that sets a mode on owner from its fixed mode field: 0 sets 1, 1 sets 3, and any
 * other value sets 2.
 */
package unnamed;

import android.view.View;

public final class ModeClickListener implements View.OnClickListener {

    public final int mode;
    public final ModeSelector owner;

    public ModeClickListener(ModeSelector owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                owner.setMode(1);
                break;
            case 1:
                owner.setMode(3);
                break;
            // For example, mode 2 or -1 both select 2.
            default:
                owner.setMode(2);
        }
    }
}
