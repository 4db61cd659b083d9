/*
 * Supplies a callback that builds a nested message from the stored flag and level, then attaches
 * the built message to the builder passed to c. The flag is written only when it differs from the
 * fresh builder's value, while the level is always written.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbie;
import com.google.android.gms.internal.ads.zzbil$zzbl;
import com.google.android.gms.internal.ads.zzbil$zzt;
import com.google.android.gms.internal.ads.zzbil$zzt$zza;
import com.google.android.gms.internal.ads.zzifg;

/** Builds a zzbil$zzbl message from the enabled flag and level and sets it on the given builder. */
public final class SignalsConfigurer implements zzbie {
  public final int level;
  public final boolean enabled;

  /**
   * The parameter order (level, enabled) differs from the field order.
   */
  public SignalsConfigurer(int level, boolean enabled) {
    this.enabled = enabled;
    this.level = level;
  }

  @Override
  public final void c(zzbil$zzt$zza builder) {
    zzifg signalsBuilder = zzbil$zzbl.F();
    // Writes the flag only when it differs from the value the new builder already holds.
    if (((zzbil$zzbl)signalsBuilder.b).E() != enabled) {
      signalsBuilder.p();
      ((zzbil$zzbl)signalsBuilder.b).G(enabled);
    }
    signalsBuilder.p();
    ((zzbil$zzbl)signalsBuilder.b).D(level);
    builder.p();
    ((zzbil$zzt)builder.b).G((zzbil$zzbl)signalsBuilder.r());
  }
}
