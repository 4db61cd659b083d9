/*
 * One listener class serves several dialogs. onClick ignores the button pressed and switches on
 * kind, casting target and arg to whatever that kind needs; kinds without a case do nothing.
 */
package unnamed;

import android.content.DialogInterface;

import com.melvario.metronome.sync.SignInActivity;

/**
 * Dialog button listener; kind selects the action and what target and arg hold.
 */
public final class SaveClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object arg;

    public SaveClickListener(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                // OK in MediaHelpers.showSaveDialog: hand the entered name on.
                ((SaveCallback) arg).onSave(((android.widget.EditText) target).getText().toString());
                break;
            case 14:
                // "Try anyway" on the offline sign-in dialog.
                ((SignInActivity) target).launchSignIn((ProviderConfig) arg);
                break;
            case 15:
                // "No" to merging local data: finish sign-in without it.
                ((SignInActivity) target).goToSyncOrFinish();
                break;
            case 17:
                // Save in the US privacy dialog: the opt-out button's state is the choice.
                PreferenceHelper.getPreferences((android.content.Context) target).edit()
                        .putBoolean("us_privacy_opted_out", ((android.widget.RadioButton) arg).isChecked()).apply();
                break;
            default:
                break;
        }
    }
}
