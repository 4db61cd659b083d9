// Stand-in for Amazon Publisher Services (com.amazon.aps.ads.activity), an ad SDK, not served, kept
// as a plain stand-in: the interstitial
// ad activity and its posted close step. No ads are shown, so the step does nothing.
package com.amazon.aps.ads.activity;

import android.app.Activity;

public class ApsInterstitialActivity extends Activity {
    public static void b(ApsInterstitialActivity activity) {
    }

    public static void d(ApsInterstitialActivity activity) {
    }
}
