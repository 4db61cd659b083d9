/*
 * Wraps one of eight static calls on an interstitial controller in a Runnable, so the call can be
 * posted to another thread or queue. command picks the call: 0 through 6 each map to a fixed
 * method, and any other value runs the default one.
 */
package unnamed;

import com.amazon.device.ads.DTBAdMRAIDInterstitialController;

public final class MraidCommandRunnable implements Runnable {
   public final int command;
   public final DTBAdMRAIDInterstitialController controller;

   /**
    * The controller comes first and the command second; the controller is passed unchanged to
    * whichever static call the command picks.
    */
   public MraidCommandRunnable(DTBAdMRAIDInterstitialController controller, int command) {
      this.command = command;
      this.controller = controller;
   }

   @Override
   public final void run() {
      switch (this.command) {
         case 0:
            DTBAdMRAIDInterstitialController.k(this.controller);
            return;
         case 1:
            DTBAdMRAIDInterstitialController.i(this.controller);
            return;
         case 2:
            DTBAdMRAIDInterstitialController.j(this.controller);
            return;
         case 3:
            DTBAdMRAIDInterstitialController.e(this.controller);
            return;
         case 4:
            DTBAdMRAIDInterstitialController.h(this.controller);
            return;
         case 5:
            DTBAdMRAIDInterstitialController.l(this.controller);
            return;
         case 6:
            DTBAdMRAIDInterstitialController.f(this.controller);
            return;
         default:
            DTBAdMRAIDInterstitialController.g(this.controller);
      }
   }
}
