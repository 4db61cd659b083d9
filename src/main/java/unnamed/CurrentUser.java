/*
 * Process-wide holder of the signed-in Firebase user as observable LiveData, reached through
 * get().
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.auth.FirebaseUser;

/**
 * The signed-in Firebase user as last told, one per process; screens observe user() to show
 * changes such as a new display name. Holds null while nobody is signed in.
 */
public final class CurrentUser {
    private static final CurrentUser INSTANCE = new CurrentUser();

    public final MutableLiveData user = new MutableLiveData();

    public static CurrentUser get() {
        return INSTANCE;
    }

    // Callable from any thread.
    public void setUser(FirebaseUser firebaseUser) {
        // postValue delivers on the main thread. When several posts arrive before it runs,
        // observers see only the last.
        this.user.postValue(firebaseUser);
    }

    public LiveData user() {
        return this.user;
    }
}
