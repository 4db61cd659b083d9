/*
 * Empties the owner's pending broadcast queue in rounds. Each round copies and clears the list
 * under the lock on owner.secondary. It then calls each record's receivers outside that lock, with
 * owner.primary as the Context. Rounds repeat until one finds the queue empty, so broadcasts
 * queued during delivery are delivered by this same message.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Kind 2: the main-thread handler of the in-app broadcast layout (MultiTypeHolder built with
 * getInstance). Message 1 delivers every queued broadcast to its matched receivers; receivers
 * unregistered meanwhile (dead) are skipped.
 */
public final class MainThreadHandler extends Handler {
    public final MultiTypeHolder owner;
    public final int kind;

    public MainThreadHandler(MultiTypeHolder owner, Looper looper, int kind) {
        super(looper);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what != 1) {
            // Other message codes get the default Handler behavior.
            super.handleMessage(msg);
            return;
        }
        while (true) {
            Object[] records;
            // The queue is read and cleared under the same lock the sender queues under.
            synchronized ((HashMap) owner.secondary) {
                ArrayList pending = (ArrayList) owner.extra;
                if (pending.isEmpty()) {
                    return;
                }
                records = pending.toArray();
                pending.clear();
            }
            // Receivers run outside the lock, so other threads can queue broadcasts while delivery
            // goes on.
            for (Object item : records) {
                BaseDataSource record = (BaseDataSource) item;
                Intent intent = (Intent) record.first;
                ArrayList receivers = (ArrayList) record.second;
                for (int i = 0; i < receivers.size(); i++) {
                    ReceiverRecord receiver = (ReceiverRecord) receivers.get(i);
                    if (!receiver.dead) {
                        receiver.receiver.onReceive((Context) owner.primary, intent);
                    }
                }
            }
        }
    }
}
