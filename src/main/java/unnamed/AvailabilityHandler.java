/*
 * Handles availability messages on a looper: on message 1 it asks the GoogleApiAvailability
 * instance for a status code through c, and for codes 1, 2, 3 or 9 builds an intent through a and
 * a pending intent from it, then passes the code and pending intent to h. Every other message code
 * is only logged as a warning.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.internal.base.zao;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Handler that reports user-resolvable Google Play services availability problems.
 */
public final class AvailabilityHandler extends zao {
    public final GoogleApiAvailability availability;
    public final Context appContext;

    public AvailabilityHandler(GoogleApiAvailability availability, Context context) {
        // Falls back to the main looper when the constructing thread has no looper, since a
        // Handler needs one.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
        this.availability = availability;
        // The application context is stored instead of the given one, so the handler does not keep
        // a shorter-lived context alive.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message msg) {
        int statusCode = msg.what;
        if (statusCode != 1) {
            int sc = msg.what;
            int length = String.valueOf(sc).length();
            // Capacity is the digit count plus 39, the length of the fixed prefix, e.g. message 42
            // gives 41.
            StringBuilder sb = new StringBuilder(length + 39);
            sb.append("Don't know how to handle this message: ");
            sb.append(sc);
            Log.w("GoogleApiAvailability", sb.toString());
        } else {
            int gpsApkVersion = GoogleApiAvailabilityLight.a;
            GoogleApiAvailability ga = this.availability;
            Context context = this.appContext;
            int code = ga.c(context, gpsApkVersion);
            AtomicBoolean atomicBoolean = GooglePlayServicesUtilLight.a;
            // Any code outside 1, 2, 3 and 9 returns without notifying.
            if (!(code == 1 || code == 2 || code == 3 || code == 9)) {
                return;
            }

            Intent intent = ga.a(context, code, "n");
            // A null intent yields a null pending intent, which is still passed to h.
            PendingIntent pendingIntent = intent == null ? null : Info.toPendingIntent(context, intent);
            ga.h(context, code, pendingIntent);
        }
    }
}
