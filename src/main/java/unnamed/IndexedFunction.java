/*
 * A mapping step that records the found account on SyncAccountTracker and passes it on wrapped.
 * Every kind reaches the default branch.
 */
package unnamed;

import java.util.Optional;

/**
 * A mapping step of the sync sign-in chain. Kind 26: the local account found for the signed-in
 * user (an AccountRef) becomes the current sync account of SyncAccountTracker (target) and is emitted
 * as an Optional of SignedInAccount.
 */
public final class IndexedFunction implements io.reactivex.rxjava3.functions.Function {
    public final int kind;
    public final Object target;
    public final Object arg;

    public IndexedFunction(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public Object apply(Object value) {
        switch (kind) {
            default: {
                SyncAccountTracker userData = (SyncAccountTracker) target;
                AccountRef account = (AccountRef) value;
                // The plain field is set before the live value is posted, so code reading account
                // sees it at once, while observers get it later on the main thread.
                userData.account = account;
                // Called on the background scheduler, so the live value is posted.
                userData.accountData.postValue(account);
                return Optional.of(new SignedInAccount(account));
            }
        }
    }
}
