/*
 * Bridges ad preload notifications to a PreloadCallback. Both overrides convert the incoming
 * response to a PreloadConfiguration: zze reports ads available and zzf reports ads exhausted. A
 * response that yields no configuration is dropped.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzca;
import com.google.android.gms.ads.internal.client.zzeu;
import com.google.android.gms.ads.internal.client.zzfp;
import com.google.android.gms.ads.internal.util.client.zzf;
import com.google.android.gms.ads.preload.PreloadCallback;
import com.google.android.gms.ads.preload.PreloadConfiguration;

public final class PreloadCallbackAdapter extends zzca {
  public final PreloadCallback preloadCallback;

  /**
   * The ad response argument is not kept; only the callback is stored.
   */
  public PreloadCallbackAdapter(zzeu adReponse, PreloadCallback preloadCallback) {
    this.preloadCallback = preloadCallback;
  }

  @Override
  public final void zze(final zzfp adapterResponse) {
    PreloadConfiguration configuration = zzf.zzt(adapterResponse);
    if (configuration != null) {
      preloadCallback.onAdsAvailable(configuration);
    }
  }

  @Override
  public final void zzf(final zzfp adapterResponse) {
    PreloadConfiguration configuration = zzf.zzt(adapterResponse);
    if (configuration != null) {
      preloadCallback.onAdsExhausted(configuration);
    }
  }
}
