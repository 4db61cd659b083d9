/*
 * Runnable that passes its stored string, with a null second argument, to zzc on the owner's d
 * field. Every kind makes the same call, so kind has no effect on the result.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzeao;
import com.google.android.gms.internal.ads.zzeas;

public final class LogTask
implements Runnable {
    public final int kind;
    public final zzeas owner;
    public final String payload;

    public LogTask(zzeao source, String string2, int n) {
        this.kind = n;
        this.owner = source;
        this.payload = string2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                this.owner.d.zzc(this.payload, null);
                return;
            }
            case 0: 
        }
        this.owner.d.zzc(this.payload, null);
    }
}
