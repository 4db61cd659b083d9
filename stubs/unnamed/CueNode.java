// Stand-in for play-services-ads' copy of Media3's TTML node (an ad service, kept as a plain
// stand-in): the app's copy, building
// the ads' cue builder (zzcx) per region.
package unnamed;

import android.text.SpannableStringBuilder;

import com.google.android.gms.internal.ads.zzcx;

import java.util.Map;

public final class CueNode extends CueTree {
    @Override
    protected SpannableStringBuilder outputText(Map outputs, String region) {
        zzcx builder = (zzcx) outputs.get(region);
        if (builder == null) {
            builder = new zzcx();
            builder.a = new SpannableStringBuilder();
            outputs.put(region, builder);
        }
        return (SpannableStringBuilder) builder.a;
    }

    @Override
    protected CharSequence textOf(Object output) {
        return ((zzcx) output).a;
    }
}
