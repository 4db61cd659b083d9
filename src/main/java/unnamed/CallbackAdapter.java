/*
 * Reports an account merge's boolean outcome to MergeViewModel as a LoadState.
 */
package unnamed;

/**
 * Hands a background result to a view model, chosen by kind. Kind 1: the account merge of
 * MergeViewModel; true completes, false fails (SignInActivity then offers a retry).
 */
public final class CallbackAdapter implements ResultCallback {
    public final Object owner;
    public final int kind;

    public CallbackAdapter(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        // The kind is not consulted; owner must always be a MergeViewModel.
        MergeViewModel model = (MergeViewModel) owner;
        // Posted, as the merge reports from its worker thread.
        model.mergeState.postValue(Boolean.TRUE.equals(result) ? LoadState.COMPLETE : LoadState.FAILED);
    }
}
