/*
 * Mutable cache of the app set id and the elapsed-realtime moment before which a failed fetch is
 * not retried; the constructor keeps only the application context, not the context it was given.
 */
package unnamed;

import android.content.Context;

/**
 * App set id, fetched once by IngestUploader; retryAt (elapsed realtime) delays a failed fetch.
 */
public final class AppSetIdCache {
    public final Context context;
    public String appSetId;
    public long retryAt;

    public AppSetIdCache(Context context) {
        this.context = context.getApplicationContext();
    }
}
