/*
 * Callback for a chained asynchronous step that processes the stored source through the owner's
 * pair processor. It logs the pending result and returns it as this step's future.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzggt;
import com.google.android.gms.internal.ads.zzhcg;

import java.util.List;

public final class ResultChain implements zzhcg {
   public final int kind;
   public final PayloadProcessor owner;
   public final zzggt source;

   public ResultChain(PayloadProcessor owner, zzggt source, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.source = source;
   }

   @Override
   public final ResultFuture zza(Object input) {
      // kind is set once in the constructor and only decides which type the ignored input is cast
      // to.
      int kind = this.kind;
      zzggt source = this.source;
      PayloadProcessor owner = this.owner;
      // Both kinds ignore the input and process the stored source
      switch (kind) {
         case 0: {
            // The cast still checks the input: any non-null value that is not a Void throws
            // ClassCastException before processing starts.
            Void ignored = (Void) input;
            PendingResult result = owner.processPair.process(source);
            // The result is logged as soon as it is created and before it is returned, whatever it
            // later completes with.
            owner.logger.log(15303, result);
            return result;
         }
         default: {
            // A non-null input that is not a List throws ClassCastException here, so this kind
            // must only be chained after a step that yields a list.
            List ignored = (List) input;
            PendingResult result = owner.processPair.process(source);
            owner.logger.log(15303, result);
            return result;
         }
      }
   }
}
