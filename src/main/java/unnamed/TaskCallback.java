package unnamed;

import android.content.Context;

import com.melvario.metronome.sync.SignInActivity;

/**
 * Background step after sign-in; kind selects what runs.
 */
public final class TaskCallback implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public TaskCallback(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                // A returning user: remember who is signed in, sync, then leave the sign-in screen.
                final SignInActivity activity = (SignInActivity) target;
                SignInToken token = (SignInToken) arg;
                activity.getSharedPreferences(PreferenceHelper.getPreferencesName(activity), Context.MODE_PRIVATE)
                        .edit().putString("sync_user", token.userId).apply();
                MetronomeUi.get(activity).requestSync(true);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.goToSyncOrFinish();
                    }
                });
                break;
            }
            default:
                break;
        }
    }
}
