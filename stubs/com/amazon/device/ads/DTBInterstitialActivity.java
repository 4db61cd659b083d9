// Stand-in for Amazon Publisher Services (com.amazon.device.ads), an ad SDK, not served, kept as a
// plain stand-in: the legacy
// interstitial activity and its posted close step. No ads are shown, so the step does nothing.
package com.amazon.device.ads;

import android.app.Activity;

public class DTBInterstitialActivity extends Activity {
    public static void a(DTBInterstitialActivity activity) {
    }
}
