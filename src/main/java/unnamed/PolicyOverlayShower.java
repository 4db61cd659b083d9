/*
 * Singleton handler that, when invoked with a view object, logs a message and makes the view
 * returned by zzE visible; the map argument is not read.
 */
package unnamed;

import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.internal.ads.zzbqh;
import com.google.android.gms.internal.ads.zzclm;

import java.util.Map;

public final class PolicyOverlayShower implements zzbqh {

    public static final PolicyOverlayShower INSTANCE = new PolicyOverlayShower();

    @Override
    public final void a(Object view, Map map) {
        zzclm zzclm = (zzclm) view;
        int i = zze.zza;
        zzo.zzd("Show native ad policy validator overlay.");
        // 0 is View.VISIBLE.
        zzclm.zzE().setVisibility(0);
    }
}
