// Stand-in for Firebase Authentication's continuation that sends the verification email once the
// user's token is fresh (com.google.firebase.auth, not served). The auth stand-in never has a user.
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;

public final class VerifyContinuation implements Continuation<GetTokenResult, Task<Void>> {
    public final FirebaseUser user;
    public final int kind;

    public VerifyContinuation(FirebaseUser user, int kind) {
        this.user = user;
        this.kind = kind;
    }

    @Override
    public Task<Void> then(Task<GetTokenResult> task) {
        return user.sendEmailVerification();
    }
}
