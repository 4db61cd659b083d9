/*
 * Forwards each callback to the owner's s method and adds the target fixed at construction as its
 * first argument, so one owner can tell callbacks from several sources apart.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbf;
import com.google.android.gms.internal.ads.zzwp;
import com.google.android.gms.internal.ads.zzww;
import com.google.android.gms.internal.ads.zzxp;

public final class ForwardingCallback implements zzxp {
   public final zzww owner;
   public final Object target;

   public ForwardingCallback(zzww owner, Object target) {
      this.owner = owner;
      this.target = target;
   }

   @Override
   public final void a(zzwp source, zzbf timeline){
      this.owner.s(this.target, source, timeline);
   }
}
