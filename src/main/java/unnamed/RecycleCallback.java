/*
 * Handler callback that recycles a pooled resource delivered in a message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Handles message 1 posted by ReceiverRegistry.runOrPost: recycles the resource it carries.
 */
public final class RecycleCallback implements Handler.Callback {
    public final int kind;

    public RecycleCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false leaves every other message to the Handler's own handling.
        if (msg.what != 1) {
            return false;
        }
        ((PooledResource) msg.obj).recycle();
        return true;
    }
}
