/*
 * Only kind 2 does anything when the result arrives; any other kind ignores the result it is
 * handed. For kind 2, target is the sign-in screen and arg is the sign-in token.
 */
package unnamed;

import android.content.Context;

import com.melvario.metronome.sync.SignInActivity;

/**
 * Background step after sign-in; kind selects what runs. Kind 2, a returning user: TaskRunnable 18
 * tells it whether signed-out presets, songs or setlists exist.
 */
public final class TaskCallback implements ResultConsumer {
    public final int kind;
    public final Object target;
    public final Object arg;

    public TaskCallback(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    // Remembers who is signed in and syncs; then DispatchRunnable2's sign-in case asks whether to
    // merge the signed-out data into the account, or leaves the sign-in screen when there is none.
    @Override
    public final void accept(Object hasData) {
        if (kind == 2) {
            SignInActivity activity = (SignInActivity) target;
            SignInToken token = (SignInToken) arg;
            // The user id is written first. apply() saves it in the background, but the in-memory
            // preferences show it at once.
            activity.getSharedPreferences(PreferenceHelper.getPreferencesName(activity), Context.MODE_PRIVATE)
                    .edit().putString("sync_user", token.userId).apply();
            // The sync is asked for on whatever thread delivers the result, before the UI step is
            // posted.
            MetronomeUi.get(activity).requestSync(true);
            // The result flag is passed on unchanged. runOnUiThread runs the step at once when
            // already on the main thread, and otherwise posts it.
            activity.runOnUiThread(new DispatchRunnable2(-1, activity, hasData, new FirebaseId(token.userId)));
        }
    }
}
