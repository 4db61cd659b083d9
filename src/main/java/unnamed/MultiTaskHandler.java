/*
 * One object that serves many callback interfaces: kind decides which branch f, g and zzb take,
 * and primary and secondary hold the two objects each branch casts to. The constructors set kind
 * and the fields together, so a handler only works for the methods and kind its constructor
 * prepared; the remaining methods ignore kind and simply cast the fields. It covers HPKE
 * shared-secret derivation, dispatch of byte arrays by length, relaying results and errors through
 * Parcels, web view load outcomes, a Firebase sign-in continuation and buffering offline pings in
 * SQLite.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.SparseArray;

import com.google.android.gms.ads.internal.util.client.zze;
import com.google.android.gms.ads.internal.util.zzba;
import com.google.android.gms.ads.internal.util.zzbo;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzbeu;
import com.google.android.gms.internal.ads.zzbew;
import com.google.android.gms.internal.ads.zzbjg;
import com.google.android.gms.internal.ads.zzbjw;
import com.google.android.gms.internal.ads.zzbqh;
import com.google.android.gms.internal.ads.zzcbe;
import com.google.android.gms.internal.ads.zzcbn;
import com.google.android.gms.internal.ads.zzcgo;
import com.google.android.gms.internal.ads.zzclm;
import com.google.android.gms.internal.ads.zzcni;
import com.google.android.gms.internal.ads.zzdsm;
import com.google.android.gms.internal.ads.zzdu;
import com.google.android.gms.internal.ads.zzdvv;
import com.google.android.gms.internal.ads.zzeae;
import com.google.android.gms.internal.ads.zzec;
import com.google.android.gms.internal.ads.zzejg;
import com.google.android.gms.internal.ads.zzele;
import com.google.android.gms.internal.ads.zzelg;
import com.google.android.gms.internal.ads.zzerz;
import com.google.android.gms.internal.ads.zzfof;
import com.google.android.gms.internal.ads.zzfoh;
import com.google.android.gms.internal.ads.zzfpi;
import com.google.android.gms.internal.ads.zzfpo;
import com.google.android.gms.internal.ads.zzfqw;
import com.google.android.gms.internal.ads.zzfrg;
import com.google.android.gms.internal.ads.zzgbp;
import com.google.android.gms.internal.ads.zzhcv;
import com.google.android.gms.internal.ads.zzhmi;
import com.google.android.gms.internal.ads.zzhrh;
import com.google.android.gms.internal.ads.zzhrl;
import com.google.android.gms.internal.ads.zzhrm;
import com.google.android.gms.internal.ads.zzno;
import com.google.android.gms.internal.ads.zzns;
import com.google.android.gms.internal.ads.zznt;
import com.google.android.gms.internal.ads.zzpv;
import com.google.android.gms.internal.ads.zzs;
import com.google.android.gms.internal.ads.zzxk;
import com.google.android.gms.internal.ads.zzxy;
import com.google.android.gms.internal.ads.zzxz;
import com.google.android.gms.internal.firebase_auth_api.zzafa;
import com.google.android.gms.internal.firebase_auth_api.zzmc;
import com.google.android.gms.internal.firebase_auth_api.zzmf;
import com.google.android.gms.internal.firebase_auth_api.zzml;
import com.google.android.gms.internal.firebase_auth_api.zzms;
import com.google.android.gms.internal.firebase_auth_api.zzmu;
import com.google.android.gms.internal.firebase_auth_api.zzqj;
import com.google.android.gms.internal.firebase_auth_api.zzyl;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;

public final class MultiTaskHandler implements zzcni, zzhcv, zzfpi, zzfpo, zzhrh, zze, zzmc, zzec, Continuation, zzdu {
    public final int kind;
    /**
     * Meaning depends on kind; set by the constructors and cast by each method to the type it
     * needs.
     */
    public Object primary;
    public Object secondary;
    
    public MultiTaskHandler(int i) {
        this.kind = i;
        // Kind 9 leaves both fields null; every other kind starts from the zzhmi.b template: a new
        // KeyBuffer built from its primary, and its secondary long array copied to length 10,
        // truncated or zero-padded as Arrays.copyOf does.
        switch (i) {
            case 9:
                return;
            default:
                MultiTaskHandler template = zzhmi.b;
                this.primary = new KeyBuffer((KeyBuffer) template.primary);
                this.secondary = Arrays.copyOf((long[]) template.secondary, 10);
                return;
        }
    }
    
    private final void reportError(Throwable error) {
    }
    
    private final void handleResult(Object result) {
    }
    
    /**
     * Data of exactly 64 bytes still goes to primary and 65 bytes or more goes to secondary; data
     * must be non-null because its length is read.
     */
    public final byte[] a(int i, byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, ShortBufferException {
        // Short inputs use the first implementation, longer ones the second
        return data.length <= 64 ? ((zzhrl) this.primary).a(i, data) : ((zzhrm) this.secondary).a(i, data);
    }
    
    /**
     * The "eae_prk" and "shared_secret" labels follow HPKE's DH-based KEM ExtractAndExpand: the
     * value secondary computes from keys.a.b() and the encapsulated key is extracted with no salt,
     * then expanded with a context built from the encapsulated key and keys.b.b(). The output
     * length equals the MAC length of hpkeContext.hashAlgorithm, for example 32 bytes for
     * HmacSHA256, and Mac.getInstance throws NoSuchAlgorithmException for an unsupported name.
     */
    public final byte[] b(byte[] encapsulatedKey, zzmf keys) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
        byte[] dhSecret = ((zzms) this.secondary).a(keys.a.b(), encapsulatedKey);
        byte[] kemContext = zzyl.d(encapsulatedKey, keys.b.b());
        byte[] suiteId = zzyl.d(zzml.m, zzml.b);
        Charset charset = zzqj.a;
        byte[] labeledIkm = zzyl.d(zzml.o, suiteId, "eae_prk".getBytes(charset), dhSecret);
        HpkeContext hpkeContext = (HpkeContext) this.primary;
        byte[] extract = hpkeContext.extract(labeledIkm, null);
        int macLength = Mac.getInstance(hpkeContext.hashAlgorithm).getMacLength();
        return hpkeContext.expand(extract, macLength, zzyl.d(zzml.b(2, macLength), zzml.o, suiteId, "shared_secret".getBytes(charset), kemContext));
    }
    
    /**
     * Hands the stored event (secondary) to the listener together with a zzns built from the flags
     * and the owner's current e array.
     */
    public final void e(Object listener, zzs flags) {
        zzpv owner = (zzpv) this.primary;
        zzno event = (zzno) this.secondary;
        zznt target = (zznt) listener;
        SparseArray events = owner.e;
        target.n(event, new zzns(flags, events));
    }
    
    /**
     * Error counterpart of zzb for the same kinds: kind 1 does nothing; kind 3 sends the wrapped
     * error with code 2 where zzb uses 1; kind 6 only clears queue.d and requeues nothing; other
     * kinds record the error on the task, call zzd(false) and pass the task to the tracker.
     */
    public final void f(Throwable error) {
        switch (this.kind) {
            case 1:
                return;
            case 3:
                try {
                    zzbeu client = (zzcbn) this.secondary;
                    zzba wrapped = zzba.zza(error);
                    Parcel parcel = client.u();
                    zzbew.c(parcel, wrapped);
                    client.e0(parcel, 2);
                    return;
                } catch (RemoteException e) {
                    // A failed remote call is logged and not rethrown, so the client gets no
                    // error.
                    com.google.android.gms.ads.internal.util.zze.zzb("Service can't call client", e);
                    return;
                }
            case 6:
                zzfoh queue = (zzfoh) this.secondary;
                // Clears queue.d under the same lock zzb holds while touching the same fields.
                synchronized (queue) {
                    queue.d = null;
                    return;
                }
            default:
                zzfqw task = (zzfqw) this.secondary;
                zzfrg tracker = (zzfrg) this.primary;
                task.a(error);
                task.zzd(false);
                tracker.a(task);
                return;
        }
    }
    
    /**
     * Kind 0 ignores every argument and sends a "validatorHtmlLoaded" message carrying the id from
     * params; other kinds settle the future, with null on success and otherwise an Exception
     * naming the code, description and URL.
     */
    public final void g(String description, int errorCode, String failingUrl, boolean success) {
        switch (this.kind) {
            case 0:
                zzdsm validator = (zzdsm) this.primary;
                Map params = (Map) this.secondary;
                HashMap hashMap = new HashMap();
                hashMap.put("messageType", "validatorHtmlLoaded");
                hashMap.put("id", (String) params.get("id"));
                validator.b.d(hashMap);
                return;
            default:
                zzcgo future = (zzcgo) this.secondary;
                if (success) {
                    // The end-of-load log entry is written only when the zzbjg.V2 flag reads true;
                    // the future is completed either way.
                    if (((Boolean) com.google.android.gms.ads.internal.client.zzba.zzc().a(zzbjg.V2)).booleanValue()) {
                        Geometry.log("rendering-webview-load-html-end", (zzeae) this.primary);
                    }
                    future.a(null);
                    return;
                }
                // The StringBuilder size is only a capacity hint. Example: code -2, description
                // "timeout" and URL "about:blank" give "Ad Web View failed to load. Error code:
                // -2, Description: timeout, Failing URL: about:blank".
                String message = new StringBuilder(String.valueOf(errorCode).length() + 55 + String.valueOf(description).length() + 15 + String.valueOf(failingUrl).length()).append("Ad Web View failed to load. Error code: ").append(errorCode).append(", Description: ").append(description).append(", Failing URL: ").append(failingUrl).toString();
                future.d(new Exception(message));
                return;
        }
    }
    
    /**
     * On success, builds an AuthRequest from primary, the token in the TokenResult and
     * firebaseAuth.k, and returns the result of firebaseAuth.e.a for it. On failure, returns a
     * failed Task carrying the same exception, so the error passes on unchanged. A null token or
     * exception makes checkNotNull throw NullPointerException.
     */
    public final Object then(Task task) {
        FirebaseAuth firebaseAuth = (FirebaseAuth) this.secondary;
        if (task.isSuccessful()) {
            zzafa api = firebaseAuth.e;
            String value = (String) this.primary;
            String token = ((TokenResult) task.getResult()).token;
            Preconditions.checkNotNull(token);
            String tenant = firebaseAuth.k;
            return api.a(new AuthRequest(value, token, tenant));
        }
        Exception exception = task.getException();
        Preconditions.checkNotNull(exception);
        return Tasks.forException(exception);
    }
    
    /**
     * Writes one ping as a row in offline_buffered_pings, then asks the worker from zzC to
     * schedule sending. The row stays buffered whether or not scheduling works, and every path
     * returns null.
     */
    public final Object zza_4(Object obj) {
        ContentValues contentValues = new ContentValues();
        zzele store = (zzele) this.primary;
        zzelg ping = (zzelg) this.secondary;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        contentValues.put("timestamp", Long.valueOf(ping.a));
        contentValues.put("gws_query_id", ping.b);
        contentValues.put("url", ping.c);
        int state = ping.d;
        // The stored event_state is one less than ping.d, e.g. 1 is stored as 0.
        contentValues.put("event_state", Integer.valueOf(state - 1));
        database.insert("offline_buffered_pings", null, contentValues);
        zzt.zzc();
        Context context = store.a;
        zzbo worker = com.google.android.gms.ads.internal.util.zzs.zzC(context);
        if (worker == null) {
            return null;
        }
        try {
            worker.zzf(ObjectWrapper.wrap(context));
            return null;
        } catch (RemoteException e) {
            com.google.android.gms.ads.internal.util.zze.zzb("Failed to schedule offline ping sender.", e);
            return null;
        }
    }
    
    /**
     * Kind 1 passes primary and secondary to the argument's f0, and kind 3 writes the string
     * result and then the request into a parcel sent with code 1. Kind 6 puts the item in primary
     * back at the head of queue.c and calls queue.b() only when queue.e equals 1, all under the
     * queue's lock; other kinds do nothing.
     */
    public final void zzb(Object obj) {
        switch (this.kind) {
            case 1:
                ((zzclm) obj).f0((String) this.primary, (zzbqh) this.secondary);
                return;
            case 3:
                String str = (String) obj;
                try {
                    zzbeu client = (zzcbn) this.secondary;
                    zzcbe request = (zzcbe) this.primary;
                    Parcel parcel = client.u();
                    parcel.writeString(str);
                    zzbew.c(parcel, request);
                    client.e0(parcel, 1);
                    return;
                } catch (RemoteException e) {
                    com.google.android.gms.ads.internal.util.zze.zzb("Service can't call client", e);
                    return;
                }
            case 6:
                zzfoh queue = (zzfoh) this.secondary;
                synchronized (queue) {
                    queue.d = null;
                    queue.c.addFirst((zzfof) this.primary);
                    if (queue.e == 1) {
                        queue.b();
                    }
                }
                return;
            default:
                return;
        }
    }
    
    /**
     * Stores obj2 in primary and obj in secondary, the reverse of the three-argument constructor.
     */
    public MultiTaskHandler(int i, Object obj, Object obj2, boolean z) {
        this.kind = i;
        this.primary = obj2;
        this.secondary = obj;
    }
    
    /**
     * Kind 12: if zzmu.b() throws GeneralSecurityException, secondary becomes a FallbackValue
     * instead, so the constructor itself never throws it.
     */
    public MultiTaskHandler(HpkeContext hpkeContext) {
        this.kind = 12;
        this.primary = hpkeContext;
        try {
            this.secondary = zzmu.b();
        } catch (GeneralSecurityException unused) {
            this.secondary = new FallbackValue(25, (byte) 0);
        }
    }

    /**
     * Only str and handler are kept, for kind 1 of zzb.
     */
    public MultiTaskHandler(zzdvv loader, String str, zzbqh handler) {
        this.kind = 1;
        this.primary = str;
        this.secondary = handler;
    }

    /**
     * Kind 3 keeps client in secondary and request in primary; f and zzb both send through this
     * client.
     */
    public MultiTaskHandler(zzejg service, zzcbn client, zzcbe request) {
        this.kind = 3;
        this.secondary = client;
        this.primary = request;
    }

    public MultiTaskHandler(int i, Object obj, Object obj2) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * Passes primary as the Context and secondary as the second string to zzO, then reports
     * SUCCESS whenever zzO returns; exceptions from zzO propagate.
     */
    @Override
    public final com.google.android.gms.ads.internal.util.client.zzt zza(String str) {
        zzgbp executor = com.google.android.gms.ads.internal.util.zzs.zza;
        zzt.zzc();
        com.google.android.gms.ads.internal.util.zzs.zzO((Context) this.primary, (String) this.secondary, str);
        return com.google.android.gms.ads.internal.util.client.zzt.SUCCESS;
    }

    public final void zza_6() {
        zzerz source = (zzerz) this.primary;
        zzbjw signal = (zzbjw) this.secondary;
        source.c.n2(signal);
    }

    public final void zza_5(Object obj) {
        ((zzxz) obj).b(0, ((zzxy) this.primary).a, (zzxk) this.secondary);
    }

    /**
     * Returns zzml.b only when the context's KEM id equals zzml.f; any other id logs a warning and
     * returns null, so callers must handle null.
     */
    @Override
    public final byte[] zza() {
        if (Arrays.equals(((HpkeContext) this.primary).getKemId(), zzml.f)) {
            return zzml.b;
        }
        android.util.Log.w("HpkeKem", "Could not determine HPKE KEM ID");
        return null;
    }
}
