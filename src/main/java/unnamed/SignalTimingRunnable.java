package unnamed;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbjg;
import com.google.android.gms.internal.ads.zzblj;
import com.google.android.gms.internal.ads.zzfdi;
import com.google.android.gms.internal.ads.zzfdl;

/** Logs how long a signal took and stores the duration in the output bundle. */
public final class SignalTimingRunnable implements Runnable {
  public final zzfdl lock;
  public final long startTime;
  public final zzfdi signal;
  public final Bundle outBundle;

  public SignalTimingRunnable(zzfdl lock, long startTime, zzfdi signal, Bundle outBundle) {
    this.lock = lock;
    this.startTime = startTime;
    this.signal = signal;
    this.outBundle = outBundle;
  }

  @Override
  public final void run() {
    // Duration runs from startTime to when this runnable actually executes, including any queueing
    // delay.
    long durationMs = zzt.zzk().b() - this.startTime;

    // Begin logging signal timing information.
    if ((Boolean) zzblj.a.c()) {
      String className = signal.getClass().getCanonicalName();
      // getCanonicalName returns null for anonymous and local classes.
      if (className == null) {
        className = "";
      }
      StringBuilder builder =
          new StringBuilder(className.length() + 25 + String.valueOf(durationMs).length());
      StringUtil.appendAll(builder, "Signal runtime (ms) : ", className, " = ");
      zze.zza(builder.append(durationMs).toString());
    }

    // End logging signal timing information.
    if (((Boolean) zzba.zzc().a(zzbjg.S2)).booleanValue() && ((Boolean) zzba.zzc().a(zzbjg.Y2)).booleanValue()) {
      // The shared lock serialises writers, since Bundle is not thread-safe; a signal id of 7
      // yields key "sig7".
      synchronized (lock) {
        // Stores the duration under "sig" followed by the signal's id.
        outBundle.putLong(
                "sig".concat(String.valueOf(signal.zzb())),
                durationMs
        );
      }
    }
  }
}
