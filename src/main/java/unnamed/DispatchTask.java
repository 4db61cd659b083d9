/*
 * Runnable whose constructor fixes one of four actions and stores its inputs in the shared
 * receiver, subject and code fields, which run casts back according to type. Type 0 applies a
 * typeface to a TextView, and type 1 calls O on a BottomSheetBehavior with a view and the code.
 * Type 2 sends a navigation event to a CallbackHolder's callback, and type 3 notifies the entries
 * in a listener set.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.internal.ads.zzeb;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class DispatchTask implements Runnable {
    public final int type;
    public final Object receiver;
    public final int code;
    public final Object subject;

    public DispatchTask(CopyOnWriteArraySet subject, int code, zzeb receiver) {
        this.type = 3;
        this.subject = subject;
        this.code = code;
        this.receiver = receiver;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        Object receiver = this.receiver;
        Object subject = this.subject;
        int code = this.code;
        switch (type) {
            case 0:
                TypefaceUtil.applyTypeface((TextView) subject, (Typeface) receiver, code);
                return;
            case 1:
                ((BottomSheetBehavior) receiver).O((View) subject, code, false);
                return;
            case 2:
                ((CallbackHolder) receiver).callback.onNavigationEvent(code, (Bundle) subject);
                return;
            default:
                // The CopyOnWriteArraySet iterator walks a snapshot, so entries added or removed
                // while zza_6 runs do not disturb this loop.
                Iterator it = ((CopyOnWriteArraySet) subject).iterator();
                while (it.hasNext()) {
                    ListenerEntry entry = (ListenerEntry) it.next();
                    // Released entries are skipped. A code of -1 adds nothing to the entry's
                    // listener, but the entry is still marked notified and passed to zza_6.
                    if (!entry.released) {
                        if (code != -1) {
                            entry.listener.add(code);
                        }
                        entry.notified = true;
                        ((zzeb) receiver).zza_6(entry.item);
                    }
                }
                return;
        }
    }

    public DispatchTask(int code, CallbackHolder receiver, Bundle subject) {
        this.type = 2;
        this.receiver = receiver;
        this.code = code;
        this.subject = subject;
    }

    public DispatchTask(TextView subject, Typeface receiver, int code) {
        this.type = 0;
        this.subject = subject;
        this.receiver = receiver;
        this.code = code;
    }

    public DispatchTask(BottomSheetBehavior receiver, View subject, int code) {
        this.type = 1;
        this.receiver = receiver;
        this.subject = subject;
        this.code = code;
    }
}
