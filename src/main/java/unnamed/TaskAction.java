/*
 * Runs a sign-in follow-up action chosen by kind and reports success or failure through a
 * ResultCallback.
 */
package unnamed;

/**
 * An action run for the user who just signed in, chosen by kind. Kind 3 merges the anonymous
 * (signed-out) data into that user's account and hands true or false to the callback.
 */
public final class TaskAction {
    public final int kind;
    public final Object owner;
    public final ResultCallback callback;

    public TaskAction(int kind, Object owner, ResultCallback callback) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
    }

    public final void run(SignInToken user) {
        // Case 3 and default share one branch, so every kind runs the merge.
        switch (kind) {
            case 3:
            default:
                // The sync repository moves the rows without an account to the user's account.
                MetronomeSyncRepository repository = AppViewModels.syncModule == null ? null : AppViewModels.syncStore();
                if (repository == null) {
                    Logger2.logWarning("Sync not initialised");
                    // The callback always hears a result: false here when sync is not set up.
                    callback.accept(Boolean.FALSE);
                    return;
                }
                // run() is called directly, so the work starts on the caller's thread, with the
                // signed-in user's id wrapped as a FirebaseId.
                new DispatchRunnable2(12, repository, new FirebaseId(user.userId), callback).run();
                return;
        }
    }
}
