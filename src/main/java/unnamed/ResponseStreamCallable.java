/*
 * Waits for two finished results and records them, with the request's session id and config, in
 * the shared zzejg. It then returns the response body as a byte stream. call() reads both sources,
 * builds a zzejb from the first source's value and the JSON object, and appends it under the zzejg
 * lock.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcbv;
import com.google.android.gms.internal.ads.zzcbx;
import com.google.android.gms.internal.ads.zzejb;
import com.google.android.gms.internal.ads.zzejg;
import com.google.android.gms.internal.ads.zzfpp;
import com.google.android.gms.internal.ads.zzfqw;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

public final class ResponseStreamCallable implements Callable {
    public final zzejg sessionState;
    public final zzfpp responseSource;
    public final zzfpp jsonSource;
    public final zzcbv requestInfo;
    public final zzfqw config;

    public ResponseStreamCallable(zzejg sessionState, zzfpp responseSource, zzfpp jsonSource, zzcbv requestInfo, zzfqw config) {
        this.sessionState = sessionState;
        this.responseSource = responseSource;
        this.jsonSource = jsonSource;
        this.requestInfo = requestInfo;
        this.config = config;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        zzejg sessionState = this.sessionState;
        zzfpp responseSource = this.responseSource;
        zzfpp jsonSource = this.jsonSource;
        zzcbv requestInfo = this.requestInfo;
        zzfqw config = this.config;

        // Both get() calls may block and pass on InterruptedException or ExecutionException;
        // responseSource is read twice, once here for the body string and once for the zzejb.
        String responseBody = ((zzcbx) responseSource.c.get()).i;
        JSONObject responseJson = (JSONObject) jsonSource.c.get();

        String sessionId = requestInfo.h;
        zzejb pendingResponse = new zzejb((zzcbx) responseSource.c.get(), responseJson,
                sessionId, config);
        
        // Holding the zzejg monitor keeps the a3() call and the append together for any other code
        // that locks the same object.
        synchronized (sessionState) {
            sessionState.a3();
            sessionState.e.addLast(pendingResponse);
        }
        
        // The body is encoded as UTF-8; a null body throws here, after the entry has already been
        // appended.
        return new ByteArrayInputStream(responseBody.getBytes(StandardCharsets.UTF_8));
    }
}
