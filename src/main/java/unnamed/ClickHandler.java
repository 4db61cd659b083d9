/*
 * Runs one of several actions for a dialog button click, chosen by the kind value given at
 * construction, and casts the stored target to the type that action needs. Kinds 0 to 7 each have
 * their own case. Any other kind treats the target as a Context and opens SyncActivity. The which
 * argument is ignored, so the same action runs for every button, and a target whose type does not
 * match its kind fails with ClassCastException on click.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.melvario.metronome.ConfirmConsentActivity;
import com.melvario.metronome.sync.SyncActivity;
import com.melvario.metronomepro.activities.LoadExerciseActivity;

import java.util.UUID;
import java.util.concurrent.Executor;

public final class ClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The LoadRequest argument is not kept; case 4 reads the request back from the callback's
     * secondary field instead.
     */
    public ClickHandler(DispatchingCallback dispatchingCallback, LoadRequest loadRequest) {
        this.kind = 4;
        this.target = dispatchingCallback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                PatternHolder holder = (PatternHolder)target;
                if (holder.presenter != null) {
                    EventLogger.getInstance().logEvent("pattern_cleared");
                    ForwardingPresenter forwarding = holder.presenter;
                    MediaLayerInfo layerInfo = forwarding.presenter;
                    if (layerInfo != null) {
                        // Builds a new pattern sized to the presenter's width and height and sets
                        // accent 2 at index 0. It then executes the pattern through the delegate
                        // as a PatternCommand that carries the presenter's timing info.
                        BeatPattern beatPattern = new BeatPattern(layerInfo.getWidth(), forwarding.presenter.getHeight());
                        beatPattern.beatAccents[0] = 2;
                        PatternCommand command = new PatternCommand(forwarding.presenter);
                        command.setPattern(beatPattern, forwarding.presenter.getTimingInfo());
                        forwarding.delegate.execute(command);
                    }
                }

                break;
            }
            case 1:
                ((ChangeDisplayNameFragment)target).getParentFragmentManager().popBackStack();

                break;
            case 2:
                ((DispatchRunnable4)target).run();

                break;
            case 3: {
                Activity activity = (ConfirmConsentActivity)target;
                activity.finish();

                break;
            }
            case 4: {
                DispatchingCallback callback = (DispatchingCallback)target;
                ExerciseActionHub hub = (ExerciseActionHub)callback.primary;
                LoadRequest request = (LoadRequest)callback.secondary;
                MultiTypeHolder holder = AppServiceLocator.getRepository((LoadExerciseActivity)hub.payload);

                // Throws NullPointerException here if the repository lookup returned null, before
                // the request id is checked.
                holder.getClass();
                UUID id = request.id;
                // A request without an id does nothing; otherwise action 24 for that id is handed
                // to the holder's tertiary executor.
                if (id != null) {
                    ((Executor)holder.tertiary).execute(new DeferredActionRunnable(24, holder, id));
                }
                break;
            }
            case 5:
                ((DispatchRunnable2)target).run();

                break;
            case 6: {
                Activity activity = (Activity)target;
                String packageName = activity.getPackageName();
                // Opens the system app-details settings screen for this app's own package, using a
                // URI built from the package scheme and name.
                activity.startActivity((new Intent("android.settings.APPLICATION_DETAILS_SETTINGS")).setData(Uri.fromParts("package", packageName, null)));

                break;
            }
            case 7:
                ((SaveExerciseDialogFragment)target).dismiss();

                break;
            default:
                Context context = (Context)target;
                context.startActivity(new Intent(context, SyncActivity.class));
        }

    }
}
