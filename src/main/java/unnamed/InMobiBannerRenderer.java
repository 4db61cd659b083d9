/*
 * Loads a bidding banner. It builds request extras from the context and mediation extras with the
 * "c_google" tag, sets them and an empty keyword string on the holder's banner, then loads using
 * the raw bid response bytes.
 */
package unnamed;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

import java.util.HashMap;

public final class InMobiBannerRenderer extends BannerAdRendererBase {
   public InMobiBannerRenderer(MediationAdLoadCallback callback, SdkInitializer initializer, AdFactory factory) {
      super(callback, initializer, factory);
   }

   @Override
   public final void renderBanner(BannerHolder2 holder, MediationBannerAdConfiguration configuration) {
      HashMap extras = (HashMap)AdRequestParams.create(
         configuration.getContext(), configuration.getMediationExtras(), "c_google"
      ).extras;
      holder.banner.setExtras(extras);
      holder.banner.setKeywords("");
      // getBytes() uses the platform default charset. A null bid response throws
      // NullPointerException here, before load is reached.
      byte[] bidResponse = configuration.getBidResponse().getBytes();
      holder.banner.load(bidResponse);
   }
}
