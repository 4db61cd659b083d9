/*
 * Runnable that forwards a stored text and Bundle to the callback of a CallbackHolder. Mode 0
 * calls extraCallback and any other mode calls onPostMessage, and the holder's callback is read
 * only when run executes, not at construction.
 */
package unnamed;

import android.os.Bundle;

public final class CallbackTask implements Runnable {
    public final int mode;
    public final CallbackHolder holder;
    public final String text;
    public final Bundle extras;

    public CallbackTask(CallbackHolder callbackHolder, String text, Bundle bundle, int mode) {
        this.mode = mode;
        this.holder = callbackHolder;
        this.text = text;
        this.extras = bundle;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.mode != 0) {
            this.holder.callback.onPostMessage(this.text, this.extras);
            return;
        }
        this.holder.callback.extraCallback(this.text, this.extras);
    }
}
