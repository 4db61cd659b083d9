// Stand-in for firebase-auth's internal user implementation (the app's copy names it StoredUser), not
// served: only the name of the Firebase app the user belongs to. No instance exists here, since
// FirebaseAuth never has a user.
package unnamed;

import com.google.firebase.auth.FirebaseUser;

public abstract class StoredUser extends FirebaseUser {
    public String appName = "[DEFAULT]";
}
