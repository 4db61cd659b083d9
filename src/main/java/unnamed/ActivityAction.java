/*
 * Picks its action by the listener's kind and ignores which, the id of the button pressed. Both
 * actions need the host activity: one to start an intent, the other for its fragment manager.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Button listener of the subscription dialogs (CommonUtil.showSubscriptionDialog). Kind 2 opens
 * the store's subscription page (manage), kind 3 shows the upgrade dialog (resubscribe).
 */
public final class ActivityAction implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ActivityAction(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.kind == 2) {
            // The store page URL gets this app's package as a query parameter, so it opens on this
            // app's subscription.
            Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions").buildUpon()
                    .appendQueryParameter("package", this.activity.getPackageName()).build();
            // With no app to open the link, the exception is swallowed and the tap does nothing.
            try {
                this.activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (android.content.ActivityNotFoundException ignored) {
            }
            return;
        }
        // Kind 3 and any other kind land here; a host that is not a FragmentActivity gets no
        // dialog, because the fragment needs a support fragment manager.
        if (this.activity instanceof androidx.fragment.app.FragmentActivity) {
            GoProFragment.newInstance("_resubscribe", true)
                    .showIn(((androidx.fragment.app.FragmentActivity) this.activity).getSupportFragmentManager(), "go_pro_dialog");
        }
    }
}
