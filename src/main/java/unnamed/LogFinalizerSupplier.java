/*
 * Supplier that defers a call into Oa chosen by kind. Kind 0 calls Oa.a with the label
 * "IncompleteLogFinalizer", and any other kind calls the one-argument Oa.a. The result is returned
 * unchanged.
 */
package unnamed;

import com.inmobi.media.Oa;

public final class LogFinalizerSupplier implements Supplier {
   public final int kind;
   public final Oa owner;

   public LogFinalizerSupplier(Oa owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   public final Object invoke() {
      int kind = this.kind;
      Oa owner = this.owner;
      switch(kind) {
         case 0:
            return Oa.a(owner, "IncompleteLogFinalizer");
         default:
            return Oa.a(owner);
      }
   }
}
