/*
 * Runs one of several click actions, chosen by the integer kind set at construction. The owner
 * object is cast to whatever type that kind needs. Kind 0 restores purchases from a fragment, 1
 * shows the main screen's navigation helper, 2 opens an upgrade dialog, 3 starts the exercise
 * settings screen, and 4 runs a status tracker's startup runnable. Any other kind fires one of a
 * control holder's two actions, depending on its enabled flag.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.melvario.metronome.ExerciseSettingsActivity;

public final class ActionClickListener
implements View.OnClickListener {
    public final int kind;
    /**
     * Must be of the type the kind's branch casts to, or the click throws a ClassCastException.
     */
    public final Object owner;

    public ActionClickListener(Object object, int n) {
        this.kind = n;
        this.owner = object;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                // Every kind other than 0 to 4 lands here: an enabled holder runs its primary
                // action, otherwise its secondary action runs.
                ControlHolder holder = (ControlHolder)this.owner;
                if (holder.enabled) {
                    ((PrimaryAction)holder.onAction).perform();
                    return;
                }
                ((SecondaryAction)holder.offAction).perform();
                return;
            }
            case 4: {
                ((StatusTracker)this.owner).startupRunnable.run();
                return;
            }
            case 3: {
                Context context = ((BaseMainScreen)this.owner).context;
                context.startActivity(new Intent(context, ExerciseSettingsActivity.class));
                return;
            }
            case 2: {
                FragmentActivity activity = (FragmentActivity)this.owner;
                GoProFragment.newInstance("_modetoggle", true).showIn(activity.getSupportFragmentManager(), "go_pro_dialog_drums");
                return;
            }
            case 1: {
                ((MainScreenActivity)((BeatEditorFragment)this.owner).requireActivity()).navigationHelper.show();
                return;
            }
            // Case 0 has no body, so it leaves the switch and runs the purchase-restore code
            // below.
            case 0: 
        }
        // Logs the tap, starts the restore, then shows the lost-purchase dialog on the fragment's
        // activity.
        FragmentActivity activity = ((Fragment)this.owner).requireActivity();
        EventLogger.getInstance().logEventAsync("restore_purchase_tapped");
        AppConfig.instance.restorePurchases();
        PurchaseLostDialog.showDefaultDialog(activity.getSupportFragmentManager());
    }
}
