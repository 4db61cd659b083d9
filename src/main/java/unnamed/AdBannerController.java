package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * The banner at the bottom of the main screen while ads apply. A banner that does not fill leaves
 * the container empty; onDestroy releases it.
 */
public final class AdBannerController extends AdListener {
    // No banner ad unit is configured in this build; the ads stand-in answers no-fill for any id.
    public static final String AD_UNIT_ID = "";

    public final ViewGroup container;
    public AdView adView;
    public boolean loaded;

    public AdBannerController(Activity activity, ViewGroup container) {
        this.container = container;
        if (container == null) {
            return;
        }
        adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AD_UNIT_ID);
        adView.setAdListener(this);
        container.removeAllViews();
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAdLoaded() {
        loaded = true;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        loaded = false;
    }

    public final void onDestroy(Activity activity) {
        if (adView != null) {
            adView.destroy();
            if (container != null) {
                container.removeView(adView);
            }
            adView = null;
        }
    }
}
