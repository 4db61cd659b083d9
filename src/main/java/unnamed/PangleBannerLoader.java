/*
 * Turns a mediation banner request into a Pangle banner load. startBannerLoad maps the requested
 * AdSize to a Pangle banner size, creates a FrameLayout on the adapter callback, tags the request
 * with the placement id and a watermark, and loads it with a PangleBannerListener bound to this
 * loader. Failures are logged under the Pangle adapter tag and passed to onFailure, whether they
 * come from an unusable size or arrive through onAdError.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;
import com.google.ads.mediation.pangle.PangleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

/**
 * Requests a Pangle banner ad for a mediation banner configuration
 */
public final class PangleBannerLoader implements PangleLoadCallback {

    public final AdapterCallback adapterCallback;
    public final MediationBannerAdConfiguration mediationBannerAdConfiguration;

    public final Context context;

    /**
     * placementId is sent as the request's ad string and also used for the watermark, while
     * adUnitId is the id passed to loadAd.
     */
    public final String placementId;

    public final String adUnitId;

    public PangleBannerLoader(
            AdapterCallback adapterCallback,
            MediationBannerAdConfiguration adConfiguration,
            Context context,
            String placementId,
            String adUnitId) {
        this.adapterCallback = adapterCallback;
        this.mediationBannerAdConfiguration = adConfiguration;
        this.context = context;
        this.placementId = placementId;
        this.adUnitId = adUnitId;
    }

    /**
     * Logs the error and reports it to the mediation callback
     */
    @Override
    public final void onAdError(AdError error) {
        Log.w(PangleMediationAdapter.TAG, error.toString());
        adapterCallback.a.onFailure(error);
    }

    @Override
    public final void startBannerLoad() {
        MediationBannerAdConfiguration adConfig = this.mediationBannerAdConfiguration;
        AdSize adSize = adConfig.getAdSize();
        Context context = this.context;
        // Use a fixed Pangle size when one matches exactly, else an adaptive one
        PAGBannerSize bannerSize;
        // Sizes are tried in order: 320x50, 300x250, 728x90, then the anchored adaptive size for
        // the requested width. For example, a 320x50 request stops at the first check, while
        // 360x60 falls through to an inline adaptive 360x60, unless the anchored size happens to
        // be exactly 360x60.
        if (adSize != null) {
            bannerSize = PAGBannerSize.BANNER_W_320_H_50;
            if (adSize.getWidth() != bannerSize.getWidth() || adSize.getHeight() != bannerSize.getHeight()) {
                bannerSize = PAGBannerSize.BANNER_W_300_H_250;
                if (adSize.getWidth() != bannerSize.getWidth() || adSize.getHeight() != bannerSize.getHeight()) {
                    bannerSize = PAGBannerSize.BANNER_W_728_H_90;
                    if (adSize.getWidth() != bannerSize.getWidth() || adSize.getHeight() != bannerSize.getHeight()) {
                        bannerSize = PAGBannerSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                                context, adSize.getWidth());
                        if (adSize.getWidth() != bannerSize.getWidth()
                                || adSize.getHeight() != bannerSize.getHeight()) {
                            bannerSize = PAGBannerSize.getInlineAdaptiveBannerAdSize(
                                    adSize.getWidth(), adSize.getHeight());
                        }
                    }
                }
            }
        } else {
            // Only a missing AdSize leaves the size null, which leads to the invalid-size error
            // below.
            bannerSize = null;
        }
        AdapterCallback adapterCallback = this.adapterCallback;
        if (bannerSize != null) {
            adapterCallback.f = new FrameLayout(context);
            PAGBannerRequest bannerRequest = new PAGBannerRequest(bannerSize);

            String placementId = this.placementId;
            bannerRequest.setAdString(placementId);

            MiscUtils.addWatermark(bannerRequest, placementId, adConfig);

            PAGBannerAd.loadAd(adUnitId, bannerRequest,
                    new PangleBannerListener(this));
        } else {
            // The error uses code 102 with an invalid-size message, and no load is attempted.
            AdError error = PoolQueue.createError(102,
                    "Failed to request banner ad from Pangle. Invalid banner size.");
            Log.w(PangleMediationAdapter.TAG, error.toString());
            adapterCallback.a.onFailure(error);
        }
    }
}
