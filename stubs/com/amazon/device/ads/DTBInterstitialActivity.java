// Stand-in for Amazon Publisher Services (com.amazon.device.ads), not served: the legacy
// interstitial activity and its posted close step. No ads are shown, so the step does nothing.
package com.amazon.device.ads;

import android.app.Activity;

public class DTBInterstitialActivity extends Activity {
    public static void a(DTBInterstitialActivity activity) {
    }
}
