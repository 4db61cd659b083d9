/*
 * Handles responses for one of several auth requests, chosen by the kind fixed at construction.
 * Failures take the same path for every kind: the message becomes a status through
 * AuthErrors.toStatus and goes to callback.b. Successes either report a zzaaa to callback.p or
 * build a zzahd with the literal Bearer and continue through client, passing this handler along.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzaaa;
import com.google.android.gms.internal.firebase_auth_api.zzaad;
import com.google.android.gms.internal.firebase_auth_api.zzadx;
import com.google.android.gms.internal.firebase_auth_api.zzael;
import com.google.android.gms.internal.firebase_auth_api.zzaen;
import com.google.android.gms.internal.firebase_auth_api.zzafd;
import com.google.android.gms.internal.firebase_auth_api.zzafg;
import com.google.android.gms.internal.firebase_auth_api.zzagg;
import com.google.android.gms.internal.firebase_auth_api.zzagi;
import com.google.android.gms.internal.firebase_auth_api.zzahd;
import com.google.android.gms.internal.firebase_auth_api.zzahx;
import com.google.android.gms.internal.firebase_auth_api.zzail;
import com.google.android.gms.internal.firebase_auth_api.zzaip;

public final class AuthCallbackHandler implements zzafd {
    /**
     * Selects the branch in zza and v: 0 to 3 have their own branch, and any other value falls to
     * default.
     */
    public final int kind;
    public final zzadx callback;
    public final zzaad client;

    public AuthCallbackHandler(zzaad zzaad, zzadx zzadx, int i) {
        this.kind = i;
        this.callback = zzadx;
        this.client = zzaad;
    }

    /**
     * All five branches are identical, so kind has no effect on the error path.
     */
    public final void zza(String str) {
        switch (this.kind) {
            case 0:
                this.callback.b(AuthErrors.toStatus(str));
                return;
            case 1:
                this.callback.b(AuthErrors.toStatus(str));
                return;
            case 2:
                this.callback.b(AuthErrors.toStatus(str));
                return;
            case 3:
                this.callback.b(AuthErrors.toStatus(str));
                return;
            default:
                this.callback.b(AuthErrors.toStatus(str));
                return;
        }
    }

    public final void v(zzael zzael) {
        Boolean bool;
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 share a shape: a non-empty field e (f for kind 1) short-circuits
                // to callback.p with zzaaa; otherwise a zzahd is built and passed to client.c.
                zzaip zzaip = (zzaip) zzael;
                if (!TextUtils.isEmpty(zzaip.e)) {
                    this.callback.p(new zzaaa(zzaip.e, zzaip.d, null));
                    return;
                }
                String str = zzaip.b;
                String str2 = zzaip.a;
                String str3 = "Bearer";
                Long valueOf = Long.valueOf(zzaip.c);
                // Kind 0 passes FALSE, kind 1 the response's own c field, and the default branch
                // TRUE as the fourth argument of client.c.
                bool = Boolean.FALSE;
                this.client.c(new zzahd(str, str2, str3, valueOf), null, null, bool, null, this.callback, this);
                return;
            case 1:
                zzagi zzagi = (zzagi) zzael;
                if (!TextUtils.isEmpty(zzagi.f)) {
                    this.callback.p(new zzaaa(zzagi.f, zzagi.e, null));
                    return;
                }
                String str4 = zzagi.b;
                String str5 = zzagi.a;
                String str6 = "Bearer";
                Long valueOf2 = Long.valueOf(zzagi.d);
                bool = zzagi.c;
                this.client.c(new zzahd(str4, str5, str6, valueOf2), null, null, bool, null, this.callback, this);
                return;
            case 2:
                zzail zzail = (zzail) zzael;
                // Kind 2 reverses the test: an empty p hands the response to zzaad.b, and a
                // non-empty p reports zzaaa with p, o and a().
                if (TextUtils.isEmpty(zzail.p)) {
                    zzaad.b(this.client, zzail, this.callback, this);
                    return;
                } else {
                    this.callback.p(new zzaaa(zzail.p, zzail.o, zzail.a()));
                    return;
                }
            case 3:
                // Kind 3 takes b from the zzahd, checks it with Preconditions.e, and posts it in a
                // zzagg to the /deleteAccount path. zzafg.a receives a DeferredAction built from
                // this handler and callback.
                String str7 = ((zzahd) zzael).b;
                zzagg zzagg = new zzagg();
                Preconditions.e(str7);
                zzagg.a = str7;
                zzaen zzaen = this.client.a;
                DeferredAction deferredAction = new DeferredAction(16, this, this.callback, this);
                zzafg.a(zzaen.a.a("/deleteAccount", zzaen.f), zzagg, deferredAction, null, zzaen.a.b);
                return;
            default:
                zzahx zzahx = (zzahx) zzael;
                String str8 = zzahx.b;
                String str9 = zzahx.a;
                String str10 = "Bearer";
                Long valueOf3 = Long.valueOf(zzahx.c);
                bool = Boolean.TRUE;
                this.client.c(new zzahd(str8, str9, str10, valueOf3), null, null, bool, null, this.callback, this);
                return;
        }
    }
}
