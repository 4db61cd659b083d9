// Stand-in for firebase-auth's internal callback of a user reload (the app's copy names it
// UserFetcher), not served: it only keeps the auth instance and the user the reload is for.
package unnamed;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public final class UserFetcher {
    public final FirebaseAuth auth;
    public final FirebaseUser user;

    public UserFetcher(FirebaseAuth auth, FirebaseUser user) {
        this.auth = auth;
        this.user = user;
    }
}
