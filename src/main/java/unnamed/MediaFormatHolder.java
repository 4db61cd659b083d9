/*
 * An immutable bundle of input and output formats, sample rate, channel count and related
 * configuration objects. A change is made by building a copy, as withRendererConfig does for the
 * renderer config.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbf;
import com.google.android.gms.internal.ads.zzck;
import com.google.android.gms.internal.ads.zzri;
import com.google.android.gms.internal.ads.zzv;

import j$.util.Objects;

public final class MediaFormatHolder {
   public final zzv inputFormat;
   public final zzv outputFormat;
   public final zzri rendererConfig;
   public final zzck cryptoConfig;
   public final zzbf decoderConfig;
   public final Object mediaPeriodId;
   public final int sampleRate;
   public final int channelCount;

   public MediaFormatHolder(zzv inputFormat, zzv outputFormat, int sampleRate, int channelCount, zzri rendererConfig, zzck cryptoConfig, zzbf decoderConfig, Object mediaPeriodId) {
      this.inputFormat = inputFormat;
      this.outputFormat = outputFormat;
      this.sampleRate = sampleRate;
      this.channelCount = channelCount;
      this.rendererConfig = rendererConfig;
      this.cryptoConfig = cryptoConfig;
      this.decoderConfig = decoderConfig;
      this.mediaPeriodId = mediaPeriodId;
   }

   /**
    * Every other field, mediaPeriodId included, is carried over unchanged.
    */
   public final MediaFormatHolder withRendererConfig(zzri rendererConfig){
      return new MediaFormatHolder(this.inputFormat, this.outputFormat, this.sampleRate, this.channelCount, rendererConfig, this.cryptoConfig, this.decoderConfig, this.mediaPeriodId);
   }

   /**
    * Compares the input format's o field with "audio/raw" using a null-safe equals, so a null o
    * gives false; inputFormat itself must not be null.
    */
   public final boolean isRawAudio() {
      return Objects.equals(this.inputFormat.o, "audio/raw");
   }
}
