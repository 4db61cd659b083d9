package unnamed;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * The signed-in account of the sync feature, one per process. Sign-in itself needs Firebase auth,
 * which is not in this build, so nobody is signed in: currentUser() holds null.
 */
public final class FrameUtils {
    public static FrameUtils instance;

    public final Context context;
    public final SessionCallbacks callbacks = new SessionCallbacks();
    // LiveData<String>: e-mail address of the signed-in user, null when signed out.
    public final MutableLiveData user = new MutableLiveData();
    public boolean signedIn;
    public boolean visible;

    public FrameUtils(Context context) {
        this.context = context;
        this.callbacks.first = context;
    }

    public static synchronized FrameUtils getInstance(Context context) {
        if (instance == null) {
            instance = new FrameUtils(context.getApplicationContext());
        }
        return instance;
    }

    public static FrameUtils from(Context context) {
        return getInstance(context);
    }

    // The local sync account of the signed-in user; null while signed out.
    public AccountRef account;

    public final AccountRef currentAccount() {
        return account;
    }

    // LiveData<AccountRef>: the local sync account, for queries that follow account changes.
    // Starts with the signed-out value (null), so queries run for the local data.
    public final MutableLiveData accountData = new MutableLiveData(null);

    public final LiveData observeAccount() {
        return accountData;
    }

    public final LiveData currentUser() {
        return user;
    }

    public final void setSignedIn(boolean signedIn) {
        this.signedIn = signedIn;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }
}
