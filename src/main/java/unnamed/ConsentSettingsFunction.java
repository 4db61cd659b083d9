/*
 * An asynchronous transform step with two behaviours, picked by kind, over four captured values.
 * Kind 0 reads a JSON response. On success it passes appSettingsJson on and, when a start time was
 * captured, logs the elapsed time under "cld_s". Any errorReason and the success flag then go on
 * the trace, which is reported, and the step yields ImmediateResults.NULL_RESULT. Any other kind
 * takes the input as a failure and answers it by starting a fresh request through the captured
 * adapter. It returns that new result once it is registered and traced.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.ads.internal.zzf;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzeaj;
import com.google.android.gms.internal.ads.zzemq;
import com.google.android.gms.internal.ads.zzeqi;
import com.google.android.gms.internal.ads.zzfld;
import com.google.android.gms.internal.ads.zzflo;
import com.google.android.gms.internal.ads.zzfqw;
import com.google.android.gms.internal.ads.zzfrf;
import com.google.android.gms.internal.ads.zzfrj;
import com.google.android.gms.internal.ads.zzfta;
import com.google.android.gms.internal.ads.zzhcg;
import com.google.android.gms.internal.ads.zzhcy;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConsentSettingsFunction implements zzhcg {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ConsentSettingsFunction(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final TaskResult zza(Object input) throws JSONException {
        int kind = this.kind;
        Object first = this.first;
        Object second = this.second;
        Object third = this.third;
        Object fourth = this.fourth;
        switch (kind) {
            case 0:
                Long startTime = (Long) first;
                zzeaj eventLogger = (zzeaj) second;
                zzfqw trace = (zzfqw) third;
                zzfrj traceReporter = (zzfrj) fourth;
                JSONObject response = (JSONObject) input;
                // A missing isSuccessful counts as false. When it is true, getString throws
                // JSONException if appSettingsJson is absent.
                boolean optBoolean = response.optBoolean("isSuccessful", false);
                if (optBoolean) {
                    String string = response.getString("appSettingsJson");
                    zzt.zzh().i().zzh(string);
                    // The logged value is zzt.zzk().b() minus startTime; for example 1500 and 1200
                    // log 300. A null startTime skips only this log.
                    if (startTime != null) {
                        zzf.b(eventLogger, "cld_s", zzt.zzk().b() - startTime.longValue());
                    }
                }
                // errorReason is recorded whether or not the call succeeded; an empty or absent
                // reason is skipped.
                String optString = response.optString("errorReason", "");
                if (!TextUtils.isEmpty(optString)) {
                    trace.zzk(optString);
                }
                trace.zzd(optBoolean);
                traceReporter.b(trace.zzm());
                return ImmediateResults.NULL_RESULT;
            default:
                zzeqi loader = (zzeqi) first;
                zzfld adConfig = (zzfld) second;
                zzflo adRequest = (zzflo) third;
                zzemq adapter = (zzemq) fourth;
                // The failure is not inspected. It only triggers the new attempt.
                Throwable error = (Throwable) input;
                // A new trace is built from loader.j and 12, tagged with adConfig.E, and has zza()
                // called on it before the request starts.
                zzfqw adTrace = StringJoiner.newTrace(loader.j, 12);
                adTrace.zzi(adConfig.E);
                adTrace.zza();
                // The adapter's request is passed to zzhcy.g with adConfig.R in milliseconds and
                // loader.f, and that returned result is what is registered, traced and returned.
                TaskResult result = zzhcy.g(adapter.a(adRequest, adConfig), adConfig.R, TimeUnit.MILLISECONDS, loader.f);
                zzfta taskQueue = loader.c;
                loader.h.d(adRequest, adConfig, result, taskQueue);
                zzfrf.c(result, loader.k, adTrace, false);
                return result;
        }
    }
}
