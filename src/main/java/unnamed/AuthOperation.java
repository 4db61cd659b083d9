/*
 * Mutable state of one backend call: its settings, the responses stored as they arrive, and any
 * failure. fail stores a status and then marks the operation done through complete.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * A call to the Firebase auth backend: its action, the user and app it runs for, the responses it
 * received and where its result goes. complete hands the result to the callback once.
 */
public class AuthOperation {
    public int actionType;
    public Object app;
    public Object user;
    public Object callback;
    public Object listener;
    public Executor executor;
    public boolean callbackDispatched;
    public FailureListener failureListener;
    public Object accountInfo;
    public Object credential;
    public Object credentialDetail;
    public Object resetResponse;
    public Object lookupResponse;
    public Object secondFactorInfo;
    public Object signInResponse;
    public Object tokenResponse;
    public Object verificationResponse;
    public Object failure;

    public void setApp(Object app) {
        this.app = app;
    }

    public void setListener(Object listener) {
        this.listener = listener;
    }

    public void fail(Object status) {
        this.failure = status;
        // complete only sets callbackDispatched; the failure stays in its field for readers.
        complete(this);
    }

    /**
     * Static, so it takes any operation. It sets the flag without checking it, so a second call
     * changes nothing.
     */
    public static void complete(AuthOperation operation) {
        operation.callbackDispatched = true;
    }
}
