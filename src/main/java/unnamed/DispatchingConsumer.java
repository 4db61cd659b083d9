/*
 * A Consumer that stores an integer kind and three untyped object slots, and whose accept method
 * casts those slots and its argument according to kind and runs one of five actions. Kind 0 runs
 * an optional runnable and shows an undo snackbar for a new item. Kind 1 acts on a DeletionOutcome
 * by deleting the Firebase account or posting a retry. Kinds 2 and 3 hand a preset result or a
 * song list to a UI-thread runnable. Any other kind returns an edited preset as the activity
 * result and posts a finish runnable.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/** Consumer whose action is chosen by {@code kind}. */
public final class DispatchingConsumer implements Consumer {

    /**
     * Values 0 to 3 pick their own branch in accept; every other value, including the 4 set by the
     * three-argument constructor, takes the default branch.
     */
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    /**
     * The fragment goes into secondary and the runnable into primary, matching the slots the
     * default branch casts them from.
     */
    public DispatchingConsumer(PresetEditFragment presetEditFragment, Runnable finishRunnable, androidx.fragment.app.FragmentActivity hostActivity) {
        this.kind = 4;
        this.secondary = presetEditFragment;
        this.primary = finishRunnable;
        this.tertiary = hostActivity;
    }

    /**
     * The slot types must match the casts of the chosen kind; a mismatch only shows up as a
     * ClassCastException when accept runs.
     */
    public DispatchingConsumer(int kind, Object primary, Object secondary, Object tertiary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public final void accept(Object object) {
        switch (kind) {
            case 0:
                Runnable onLeftListDeleted = (Runnable) primary;
                List songIds = (List) secondary;
                ActivityContext activityHost = (ActivityContext) tertiary;
                ItemRef newItemRef = (ItemRef) object;
                // A null runnable is skipped, but the snackbar is still shown.
                if (onLeftListDeleted != null) onLeftListDeleted.run();
                // The summary text comes from a single entry that pairs the new item's id and name
                // with the song ids, and the undo action gets those same ids and item with mode 0.
                UndoSnackbar.show(
                    activityHost,
                    AddToCollectionDialog.buildSummaryText(activityHost, Collections.singletonList(new CollectionEntry(newItemRef.id, newItemRef.name, songIds))),
                    new UndoAction(songIds, newItemRef, 0));
                break;
            case 1:
                DeleteAccountConfirmFragment deleteAccountConfirmFragment = (DeleteAccountConfirmFragment) primary;
                com.google.firebase.auth.FirebaseUser currentUser = (com.google.firebase.auth.FirebaseUser) secondary;
                androidx.fragment.app.FragmentActivity activity = (androidx.fragment.app.FragmentActivity) tertiary;
                DeletionOutcome signInResult = (DeletionOutcome) object;
                // Success deletes the account, DeletionFailed posts retry variant 0, and any other
                // outcome, including null since instanceof is then false, posts variant 1.
                if (signInResult instanceof DeletionSucceeded) {
                    // Revocation happens only when the stored user is an AbstractMediaTrack whose
                    // providerId equals "apple.com" and whose token is non-null; in every other
                    // case deletion goes ahead directly.
                    if ((Object) currentUser instanceof final AbstractMediaTrack irtThread) {
                        if (irtThread.providerId.equals("apple.com")) {
                            final String irtAcf = irtThread.token;
                            if (irtAcf != null) {
                                // Apple accounts get their token revoked first.
                                FirebaseAuth.getInstance().revokeAccessToken(irtAcf);
                            }
                        }
                    }
                    Task deletionTask;
                    // The signed-in user is read again from FirebaseAuth instead of using the
                    // secondary slot. With no user, an already-failed task carrying
                    // FirebaseAuthInvalidUserException is used, so the same completion listener
                    // still runs.
                    com.google.firebase.auth.FirebaseUser authUser = FirebaseAuth.getInstance().getCurrentUser();
                    if (authUser == null) {
                        deletionTask = Tasks.forException(new com.google.firebase.auth.FirebaseAuthInvalidUserException(String.valueOf(4), "No currently signed in user."));
                    } else {
                        // Initialization is ensured before the account task starts, and the
                        // continuation with code 14 receives the re-read user.
                        AuthConfig.ensureInitialized();
                        deletionTask = AuthConfig.startAccountTask(activity, Executors.newSingleThreadExecutor())
                                .continueWithTask(new TaskContinuation(authUser, 14));
                    }
                    // Both the failed and the started task end in this listener, variant 5, which
                    // gets the fragment and activity.
                    deletionTask.addOnCompleteListener(new DispatchingCallback(5, deleteAccountConfirmFragment, activity));
                } else if (signInResult instanceof DeletionFailed) {
                    activity.runOnUiThread(new DeleteAccountRetry(deleteAccountConfirmFragment, activity, 0));
                } else {
                    activity.runOnUiThread(new DeleteAccountRetry(deleteAccountConfirmFragment, activity, 1));
                }
                break;
            case 2:
                Activity activity1 = (Activity) primary;
                Preset preset = (Preset) secondary;
                ActivityContext activityContext = (ActivityContext) tertiary;
                PresetResult rSSHTTPProxy = (PresetResult) object;
                // The activity, preset, result and context go to variant 3 of TaskRunnable2, which
                // runs on the UI thread.
                activity1.runOnUiThread(new TaskRunnable2(activity1, preset, rSSHTTPProxy, activityContext, 3));
                break;
            case 3:
                Activity activity2 = (Activity) primary;
                SongData songData = (SongData) secondary;
                ActivityContext context = (ActivityContext) tertiary;
                List list = (List) object;
                // Same hand-off as kind 2, but with variant 4 and the received song list.
                activity2.runOnUiThread(new TaskRunnable2(activity2, songData, list, context, 4));
                break;
            default:
                PresetEditFragment presetEditFragment = (PresetEditFragment) secondary;
                Runnable finishRunnable = (Runnable) primary;
                Activity fragmentActivity = (androidx.fragment.app.FragmentActivity) tertiary;
                Preset resultPreset = (Preset) object;
                Intent intent = new Intent();
                // The edited preset is wrapped in a PresetResult under the "preset_result" key.
                intent.putExtra("preset_result", new PresetResult(resultPreset));
                Activity resultActivity = presetEditFragment.getActivity();
                // A detached fragment has no activity, so no result is set, yet the finish
                // runnable is still posted on the stored activity.
                if (resultActivity != null) {
                    resultActivity.setResult(Activity.RESULT_OK, intent);
                }
                fragmentActivity.runOnUiThread(finishRunnable);
                break;
        }
    }
}
