/*
 * Holds the mediation callback that receives the ad's events; it stays null until assigned.
 */
package unnamed;

import com.google.android.gms.ads.mediation.MediationAdCallback;

/**
 * A mediated interstitial ad and the callback its events go to.
 */
public class InterstitialAdapter {
    public MediationAdCallback adCallback;
}
