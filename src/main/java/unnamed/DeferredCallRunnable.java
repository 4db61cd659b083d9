/*
 * Defers one call on a ub target until run: mode 0 calls the static ub.a and any other mode calls
 * ub.b, each with the stored target, flag and argument.
 */
package unnamed;

import com.inmobi.media.ub;

public final class DeferredCallRunnable implements Runnable {
   public final int mode;
   public final ub target;
   public final boolean flag;
   public final String argument;

   public DeferredCallRunnable(ub target, boolean flag, String argument, int mode) {
      super();
      this.mode = mode;
      this.target = target;
      this.flag = flag;
      this.argument = argument;
   }

   @Override
   public final void run() {
      int mode = this.mode;
      String argument = this.argument;
      boolean flag = this.flag;
      ub target = this.target;
      switch(mode) {
      case 0:
         ub.a(target, flag, argument);
         return;
      default:
         ub.b(target, flag, argument);
      }
   }
}
