/*
 * Runnable that defers one static kb call on target: mode 0 calls kb.c, 1 calls kb.a, and any
 * other value calls kb.b.
 */
package unnamed;

import com.inmobi.media.kb;

public final class DispatchRunnable3 implements Runnable {
   public final int mode;
   public final kb target;

   public DispatchRunnable3(kb target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   public final void run() {
      int mode = this.mode;
      kb target = this.target;
      switch (mode) {
         case 0:
            kb.c(target);
            break;
         case 1:
            kb.a(target);
            break;
         default:
            kb.b(target);
      }
   }
}
