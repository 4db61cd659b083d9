/*
 * Passes a zzbnn wrapper for a received ad to the owner's delegate, creating the wrapper once and
 * caching it in the owner.
 */
package unnamed;

import com.google.android.gms.ads.formats.zze;
import com.google.android.gms.internal.ads.zzbnm;
import com.google.android.gms.internal.ads.zzbnn;
import com.google.android.gms.internal.ads.zzbny;
import com.google.android.gms.internal.ads.zzbos;

public final class CachingAdListener extends zzbny {
   public final zzbos owner;

   public CachingAdListener(zzbos owner) {
      this.owner = owner;
   }

   @Override
   public final void n1(zzbnm ad){
      zze delegate = this.owner.a;
      zzbnn wrapper;
      // The check and the store share the owner's lock, so only one wrapper is created; later ads
      // reuse it.
      synchronized (this.owner) {
         wrapper = this.owner.c;
         if (wrapper == null) {
            wrapper = new zzbnn(ad);
            this.owner.c = wrapper;
         }
      }

      delegate.zzb(wrapper);
   }
}
