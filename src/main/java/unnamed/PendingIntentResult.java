/*
 * Exception carrying the intent that another screen must be started with, and the request code,
 * which also appears in the message.
 */
package unnamed;

import android.content.Intent;

/**
 * A sign-in step that needs another screen: the intent to start and its request code.
 */
public class PendingIntentResult extends Exception {
    public final Intent intent;
    public final int requestCode;

    public PendingIntentResult(Intent intent, int requestCode) {
        super("Needs another screen: request " + requestCode);
        this.intent = intent;
        this.requestCode = requestCode;
    }
}
