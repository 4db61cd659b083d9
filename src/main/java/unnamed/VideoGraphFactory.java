/*
 * Supplies video graphs by building, through reflection, the SingleInputVideoGraph factory around
 * this object's FrameProcessorFactory and delegating each request to it. A new factory is created
 * on every call.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbq;
import com.google.android.gms.internal.ads.zzbs;
import com.google.android.gms.internal.ads.zzbt;
import com.google.android.gms.internal.ads.zzbu;
import com.google.android.gms.internal.ads.zzi;

public final class VideoGraphFactory implements zzbs {
    public final FrameProcessorFactory processorFactory = new FrameProcessorFactory();

    @Override
    public final zzbu a(Context context, zzi inputInfo, zzbt provider, VideoGraphListener listener) {
        zzbs factory;
        try {
            // Created reflectively so the effect module stays optional.
            factory = (zzbs) Class.forName("androidx.media3.effect.SingleInputVideoGraph$Factory").getConstructor(new Class[]{zzbq.class}).newInstance(new Object[]{this.processorFactory});
        } catch (Exception e) {
            // When the class or constructor cannot be found or invoked, the error goes to
            // ErrorReporter.report and null is returned, so callers must accept a null graph.
            ErrorReporter.report(e);
            return null;
        }
        return factory.a(context, inputInfo, provider, listener);
    }
}
