/*
 * Bundles one of four deferred actions into one Runnable: each constructor fixes kind, and run()
 * switches on it to set a TextView typeface, call O on a BottomSheetBehavior, forward a navigation
 * event to a holder's callback, or process a set of KeyHolder listeners for an event. The shared
 * fields target, arg and payload hold different types per kind, so the casts in run() depend on
 * kind matching the constructor used.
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

public final class TaggedRunnable implements Runnable {

    /**
     * The values used are 0 for typeface, 1 for bottom sheet, 2 for navigation and 3 for
     * listeners; run() sends any value other than 0 to 2 to the listener branch.
     */
    public final int kind;
    public final Object target;
    public final int arg;
    public final Object payload;

    public TaggedRunnable(CopyOnWriteArraySet listeners, int eventId, zzeb event) {
        this.kind = 3;
        this.payload = listeners;
        this.arg = eventId;
        this.target = event;
    }

    public TaggedRunnable(TextView textView, Typeface typeface, int i) {
        this.kind = 0;
        this.payload = textView;
        this.target = typeface;
        this.arg = i;
    }

    public TaggedRunnable(BottomSheetBehavior bottomSheetBehavior, View view, int i) {
        this.kind = 1;
        this.target = bottomSheetBehavior;
        this.payload = view;
        this.arg = i;
    }

    public TaggedRunnable(int i, NavigationCallbackHolder navigationCallbackHolder, Bundle bundle) {
        this.kind = 2;
        this.target = navigationCallbackHolder;
        this.arg = i;
        this.payload = bundle;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int arg = this.arg;
        Object target = this.target;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                TextAppearanceHelper.setTypeface((TextView) payload, (Typeface) target, arg);
                return;
            case 1:
                ((BottomSheetBehavior) target).O((View) payload, arg, false);
                return;
            case 2:
                ((NavigationCallbackHolder) target).callback.onNavigationEvent(arg, (Bundle) payload);
                return;
            default:
                // A CopyOnWriteArraySet iterator walks a snapshot, so holders added or removed
                // during this loop do not affect this pass.
                Iterator iterator = ((CopyOnWriteArraySet) payload).iterator();
                while (iterator.hasNext()) {
                    zzeb event = (zzeb) target;
                    KeyHolder keyHolder = (KeyHolder) iterator.next();
                    // Holders with enabled set are skipped. For the rest, an arg of -1 leaves
                    // extras unchanged, but the holder is still marked checked and its key is
                    // passed to the event.
                    if (!keyHolder.enabled) {
                        if (arg != -1) {
                            keyHolder.extras.add(arg);
                        }
                        keyHolder.checked = true;
                        event.zza_5(keyHolder.key);
                    }
                }
                return;
        }
    }
}
