/*
 * When the zzbjg.ac flag read through zzba.zzc() is true, handles a string map: a non-empty
 * "is_topics_ad_personalization_allowed" value is parsed as a boolean and passed to
 * zzt.zzh().i().zzy.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbjg;
import com.google.android.gms.internal.ads.zzcsl;

import java.util.HashMap;

public final class TopicsPersonalizationListener implements zzcsl {
    @Override
    public final void a(HashMap map) {
        if (((Boolean) zzba.zzc().a(zzbjg.ac)).booleanValue()) {
            if (map.isEmpty()) {
                return;
            }
            String str = (String) map.get("is_topics_ad_personalization_allowed");
            if (TextUtils.isEmpty(str)) {
                return;
            }
            // Boolean.parseBoolean gives true only for "true" in any letter case; any other
            // non-empty text gives false.
            boolean parseBoolean = Boolean.parseBoolean(str);
            zzt.zzh().i().zzy(parseBoolean);
        }
    }
}
