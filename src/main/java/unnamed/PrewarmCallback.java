/*
 * Binder callback that forwards a prewarm outcome to a PrewarmReporter, along with the stored key
 * and start time. It reports only when the Boolean returned for the zzbjg.Ee flag is true, and
 * otherwise both callbacks do nothing. Errors are tagged "0" and completions "1", and the received
 * bundle is passed through as is.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.hsdp.IHsdpPrewarmServiceCallback;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.internal.ads.zzbjg;

public final class PrewarmCallback extends IHsdpPrewarmServiceCallback.Stub {
    public final String key;
    /**
     * Passed unchanged, together with key, to every report call, whichever outcome arrives.
     */
    public final long startTime;
    public final PrewarmReporter reporter;

    public PrewarmCallback(PrewarmReporter prewarmReporter, String key, long startTime) {
        this.key = key;
        this.startTime = startTime;
        this.reporter = prewarmReporter;
    }

    @Override // com.google.android.gms.ads.internal.client.hsdp.IHsdpPrewarmServiceCallback
    public final void onError(final Bundle bundle) {
        ConfigFlag configFlag = zzbjg.Ee;
        if (((Boolean) zzba.zzc().a(configFlag)).booleanValue()) {
            final long startTime = this.startTime;
            final String key = this.key;
            this.reporter.report(startTime, bundle, key, "0");
        }
    }

    @Override // com.google.android.gms.ads.internal.client.hsdp.IHsdpPrewarmServiceCallback
    public final void onPrewarmCompleted(final Bundle bundle) {
        ConfigFlag configFlag = zzbjg.Ee;
        if (((Boolean) zzba.zzc().a(configFlag)).booleanValue()) {
            final long startTime = this.startTime;
            final String key = this.key;
            this.reporter.report(startTime, bundle, key, "1");
        }
    }
}
