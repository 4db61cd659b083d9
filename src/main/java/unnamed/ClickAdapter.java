/*
 * Dispatches a click by kind; only kind 18 acts, and every other kind is ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melvario.metronome.sync.SignInActivity;

/**
 * Click actions of list screens; kind 18 opens the sign-in screen (the sync banner's button).
 */
public final class ClickAdapter implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 18: {
                // For this kind the target must be an Activity, or the cast fails.
                Activity activity = (Activity) target;
                // Started from the target itself, so the sign-in screen joins its task.
                activity.startActivity(new Intent(activity, SignInActivity.class));
                return;
            }
            default:
        }
    }
}
