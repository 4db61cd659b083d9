/*
 * Forwards banner callbacks to the listener object held in adListener. When an adapter or a view
 * arrives, it is first stored on adView and only then is the listener notified. Error callbacks
 * store nothing and pass the error straight on.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzbwd;
import com.google.android.gms.internal.ads.zzbxg;
import com.google.android.gms.internal.ads.zzemt;
import com.google.android.gms.internal.ads.zzenz;
import com.google.android.gms.internal.ads.zzeof;

public final class BannerCallback extends zzbxg {
  public final zzemt adListener;
  public final zzenz adView;

  public BannerCallback(zzenz view, zzemt callback) {
    super("com.google.android.gms.ads.internal.mediation.client.rtb.IBannerCallback");
    this.adView = view;
    this.adListener = callback;
  }

  @Override
  public final void a(zze error) {
    ((zzeof) this.adListener.c).F(error);
  }

  @Override
  public final void l1(zzbwd adapter) {
    // The adapter is set before the listener call, so it is already in place when that call runs.
    this.adView.d = adapter;
    ((zzeof) this.adListener.c).zzj();
  }

  @Override
  public final void o(IObjectWrapper view) {
    // The wrapped object is unwrapped and cast to View; anything that is not a View fails the cast
    // here.
    this.adView.c = (View) ObjectWrapper.unwrap(view);
    ((zzeof) this.adListener.c).zzj();
  }

  /**
   * String errors are passed on with 0 as the first argument.
   */
  @Override
  public final void zzf(String error) {
    ((zzeof) this.adListener.c).S2(0, error);
  }
}
