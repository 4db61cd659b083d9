/*
 * The identity of a Custom Tabs session, held as a callback, a PendingIntent, or both; the
 * constructor rejects neither. Equality and hashing prefer the PendingIntent. Two tokens match
 * only when both have one or both lack one, and then either the intents or the callbacks' binders
 * are compared.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.IInterface;

public final class SessionToken {
    public final SessionCallback callback;
    public final PendingIntent pendingIntent;

    public SessionToken(SessionCallback callback, PendingIntent pendingIntent) {
        if (callback == null && pendingIntent == null) {
            // If fail returns, throw null still ends construction with a NullPointerException.
            ErrorReporter2.fail("CustomTabsSessionToken must have either a session id or a callback (or both).");
            throw null;
        }
        this.callback = callback;
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof SessionToken) {
            SessionToken sessionToken = (SessionToken) obj;
            PendingIntent pendingIntent = sessionToken.pendingIntent;
            PendingIntent pendingIntent2 = this.pendingIntent;
            // A token with an intent never equals one without, even when both callbacks share a
            // binder.
            if ((pendingIntent2 == null) == (pendingIntent == null)) {
                if (pendingIntent2 != null) {
                    return pendingIntent2.equals(pendingIntent);
                }
                IInterface callback = this.callback;
                if (callback != null) {
                    IBinder binder = callback.asBinder();
                    IInterface otherCallback = sessionToken.callback;
                    if (otherCallback != null) {
                        return binder.equals(otherCallback.asBinder());
                    }
                    // Reached when the other token has neither value; fail is called, and false is
                    // returned if fail returns.
                    ErrorReporter2.fail("CustomTabSessionToken must have valid binder or pending session");
                    return false;
                }
                ErrorReporter2.fail("CustomTabSessionToken must have valid binder or pending session");
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash follows the same preference as equals, intent first and binder second, so equal
        // tokens hash alike.
        PendingIntent pendingIntent = this.pendingIntent;
        if (pendingIntent != null) {
            return pendingIntent.hashCode();
        }
        IInterface callback = this.callback;
        if (callback != null) {
            return callback.asBinder().hashCode();
        }
        ErrorReporter2.fail("CustomTabSessionToken must have valid binder or pending session");
        return 0;
    }
}
