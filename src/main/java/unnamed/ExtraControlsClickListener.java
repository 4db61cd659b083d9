/*
 * Dialog button handler that saves whether the extra hardware media controls are used and copies
 * the choice into MediaHelpers' static flag.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Buttons of the "use extra hardware controls" question: kind 1 enables, kind 0 declines. The
 * answer is stored in "prefUseExtraHardwareMediaControls" and takes effect at once.
 */
public final class ExtraControlsClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final int kind;

    public ExtraControlsClickListener(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any kind other than 1 stores false, so only the enabling button turns the feature on.
        boolean enabled = kind == 1;
        context.getSharedPreferences(PreferenceHelper.getPreferencesName(context), Context.MODE_PRIVATE).edit()
                .putBoolean("prefUseExtraHardwareMediaControls", enabled).apply();
        // apply saves in the background, and setting the static flag as well lets running code see
        // the answer without rereading preferences.
        MediaHelpers.useExtraHardwareMediaControls = Boolean.valueOf(enabled);
    }
}
