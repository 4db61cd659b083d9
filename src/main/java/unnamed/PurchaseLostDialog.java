/*
 * Shows an alert dialog telling the user that a purchase was lost or needs restoring, and logs
 * events when it is shown once. The static entry points pack an int reason (as its name) and an
 * order id into fragment arguments, then add the fragment under the tag "purchase_help".
 * onCreateDialog turns the reason name back into an int to pick the title and message, and appends
 * the order id. onCreate also observes the app's license status for as long as this fragment is
 * alive.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import com.melvario.metronome.R;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Locale;

public class PurchaseLostDialog extends DialogFragment {
    public static void showDialogOnce(FragmentManager fragmentActivity, int reason, String orderId) {
        final String tag = "purchase_help";
        // An existing fragment under this tag means a dialog is already up, so nothing is logged
        // or added; showDialog skips this check and can stack duplicates.
        if (fragmentActivity.findFragmentByTag(tag) != null) return;

        EventLogger.getInstance().logEvent("purchase_lost_dialog_shown");
        EventLogger.getInstance().logEvent("purchase_lost_".concat(PurchaseReasonUtil.reasonName(reason).toLowerCase(Locale.ROOT)));
        PurchaseLostDialog fragment = new PurchaseLostDialog();
        Bundle args = new Bundle();
        // Reason 0 leaves out the "reason" key, which onCreateDialog reads as the plain
        // restore-purchase prompt.
        if (reason != 0)
            args.putString("reason", PurchaseReasonUtil.reasonName(reason));
        args.putString("order_id", orderId);
        fragment.setArguments(args);
        FragmentTransaction transaction = fragmentActivity.beginTransaction();
        transaction.add(fragment, tag);
        // State-loss commit lets this run after the activity saved its state, at the cost of the
        // dialog possibly not surviving a restore.
        transaction.commitAllowingStateLoss();
    }

    public static void showDialog(FragmentManager fragmentActivity, int reason, String orderId) {
        PurchaseLostDialog fragment = new PurchaseLostDialog();
        Bundle args = new Bundle();
        if (reason != 0)
            args.putString("reason", PurchaseReasonUtil.reasonName(reason));
        args.putString("order_id", orderId);
        fragment.setArguments(args);
        FragmentTransaction transaction = fragmentActivity.beginTransaction();
        transaction.add(fragment, "purchase_help");
        transaction.commitAllowingStateLoss();
    }

    public static void showDefaultDialog(FragmentManager fragmentActivity) {
        final String tag = "purchase_help";
        if (fragmentActivity.findFragmentByTag(tag) != null)
            return;
        // Reason 0 and a null order id give the restore title and message with no order line.
        showDialog(fragmentActivity, 0, null);
    }

    @Override
    public final Dialog onCreateDialog(Bundle args) {
        String reasonString = getArguments() == null ? null : getArguments().getString("reason");

        String query = reasonString;
        int reason = 0;
        if(query != null) {
            if (query == null)
                NullChecks.fail("Name is null");
            else {
                // Maps the stored name back to an int, e.g. "EXPIRED" gives 2; an unrecognized
                // name is reported and falls back to 0, showing the restore texts.
                switch (query) {
                    case "REFUNDED":
                        reason = 1;
                        break;
                    case "EXPIRED":
                        reason = 2;
                        break;
                    case "NOT_FOUND":
                        reason = 3;
                        break;
                    case "UNKNOWN":
                        reason = 4;
                        break;
                    default:
                        reason = 0;
                        ErrorReporter2.reportError("No enum constant com.gartetec.status.PurchaseLostEvent.Reason.".concat(query));

                }
            }
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireContext());
        dialogBuilder.setTitle(reason == 0 ? R.string.restore_purchase_title : R.string.purchase_lost_title);

        int messageRes;
        if(reason == 0)
            messageRes = R.string.restore_purchase_message;
        else {
            // Only mapped ordinals 0 to 2 get a specific message; any other ordinal uses the
            // generic lost-purchase text.
            switch(ReasonMapper.ordinal(reason)) {
                case 0:
                    messageRes = R.string.purchase_lost_refunded_message;
                    break;
                case 1:
                    messageRes = R.string.purchase_lost_expired_message;
                    break;
                case 2:
                    messageRes = R.string.purchase_lost_not_found_message;
                    break;
                default:
                    messageRes = R.string.purchase_lost_message;
                    break;
            }
        }

        String body = getString(messageRes);
        String orderId = getArguments() == null ? null : getArguments().getString("order_id");

        // With an order id the body gains a blank line and a formatted order line; without one it
        // is left unchanged.
        body = orderId == null ? body : body + "\n\n" + getString(R.string.purchase_order_id, orderId);
        dialogBuilder.setMessage(body);
        // Both buttons get null listeners here; the show listener below receives this fragment and
        // the dialog.
        dialogBuilder.setPositiveButton(R.string.check_play_account, null);
        dialogBuilder.setNegativeButton(R.string.close, null);
        AlertDialog dialog = dialogBuilder.create();
        dialog.setOnShowListener(new DialogShowListener(this, dialog));
        return dialog;
    }

    @Override
    public final void onCreate(Bundle states) {
        super.onCreate(states);
        androidx.lifecycle.LiveData source = AppConfig.instance.licenseStatus;
        // The observer is bound to this fragment's lifecycle, so it stops delivering when the
        // fragment is destroyed.
        source.observe(this, new ResultHandler(this, 14));
    }
}
