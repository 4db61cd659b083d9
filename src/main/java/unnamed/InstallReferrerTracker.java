/*
 * Turns install referrer details into a five-key JSON record and tracks one referrer client
 * connection. The success record keeps only UTM query parameters and prefers server timestamps
 * over device ones, formatting them as dates; the error record has the same keys with every value
 * JSON null except status developer_error. The active connection and a scheduled retry future are
 * shared mutable fields, and disconnect clears them only when given the active connection.
 */
package unnamed;

import android.content.Context;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.ReferrerDetails;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.json.JSONException;
import org.json.JSONObject;

public final class InstallReferrerTracker {

    public final ScheduledThreadPoolExecutor executor;
    public final Context appContext;
    public final InstallInfoProvider settings;

    /**
     * Null when no connection is active; disconnect compares against it by reference, not by
     * equality.
     */
    public InstallReferrerClient activeConnection;
    /**
     * Pending retry task, if any; cancelled and cleared only when the active connection
     * disconnects.
     */
    public ScheduledFuture retryFuture;

    public InstallReferrerTracker(Context context,
                                  InstallInfoProvider settings,
                                  ScheduledThreadPoolExecutor executor) {
        this.appContext = context.getApplicationContext();
        this.settings = settings;
        this.executor = executor;
    }

    /**
     * Converts the info received from the install referrer connection to a JSONObject
     * containing the following keys:
     * <ul>
     * <li><code>referrer</code></li>
     * <li><code>referrer_status</code></li>
     * <li><code>referrer_click_at</code></li>
     * <li><code>install_begin_at</code></li>
     * <li><code>install_version</code></li>
     * </ul>
     * Only the UTM parameters of the referrer are kept, up to 2048 characters.
     *
     * @param details The response.
     */
    public static JSONObject buildReferrerJson(ReferrerDetails details) throws JSONException {
        JSONObject json = new JSONObject();
        String rawQuery = details.getInstallReferrer();
        String filtered = null;

        if (rawQuery != null) {
            HashSet allowedKeys = UTM_KEYS;

            String[] pairs = rawQuery.split("&");
            StringBuilder resultBuilder = new StringBuilder();

            for (String pair : pairs) {
                String rawKey;
                // A pair without '=' is treated as a bare key, so "utm_term" alone still matches.
                int idx = pair.indexOf('=');
                if (idx < 0) {
                    rawKey = pair;
                } else {
                    rawKey = pair.substring(0, idx);
                }

                // Keys are lowercased with the ROOT locale before lookup, but the pair is appended
                // as written, e.g. "UTM_Source=Ads" is kept as "UTM_Source=Ads".
                String key = rawKey.toLowerCase(Locale.ROOT);
                if (allowedKeys.contains(key)) {
                    int sizeWithDelimiter;
                    if (resultBuilder.length() == 0) {
                        sizeWithDelimiter = 0;
                    } else {
                        sizeWithDelimiter = 1;
                    }
                    // Length counts the '&' needed before any pair after the first; e.g. 2040
                    // chars plus '&' plus an 8-char pair is 2049, over 2048, so nothing later is
                    // added even if shorter.
                    int newSize = resultBuilder.length() + sizeWithDelimiter + pair.length();
                    if (newSize <= 2048) {
                        if (sizeWithDelimiter == 1) {
                            resultBuilder.append('&');
                        }
                        resultBuilder.append(pair);
                    } else {
                        // Stop at the first parameter that would exceed the length limit.
                        break;
                    }
                }
            }
            // An input with no UTM pairs leaves the builder empty, and referrer becomes JSON null
            // rather than an empty string.
            if (resultBuilder.length() != 0) {
                filtered = resultBuilder.toString();
            }
        }

        json.put("referrer", filtered != null ? filtered : JSONObject.NULL);
        json.put("referrer_status", "ok");

        long serverClick = details.getReferrerClickTimestampServerSeconds();
        long deviceClick = details.getReferrerClickTimestampSeconds();
        long beginTsSec;
        // Server-side seconds win when positive; otherwise the device value is used, and a
        // non-positive result is written as JSON null.
        if (serverClick > 0) {
            beginTsSec = serverClick;
        } else {
            beginTsSec = deviceClick;
        }
        // Seconds are multiplied by 1000 because Date takes milliseconds, e.g. 1 becomes 1000 ms.
        json.put("referrer_click_at", beginTsSec > 0
                ? ((SimpleDateFormat) DateFormats.THREAD_FORMAT.get()).format(new Date(beginTsSec * 1000))
                : JSONObject.NULL);

        long serverInstall = details.getInstallBeginTimestampServerSeconds();
        long deviceInstall = details.getInstallBeginTimestampSeconds();

        long installTsSec;
        if (serverInstall > 0) {
            installTsSec = serverInstall;
        } else {
            installTsSec = deviceInstall;
        }
        json.put("install_begin_at", installTsSec > 0
                ? ((SimpleDateFormat) DateFormats.THREAD_FORMAT.get()).format(new Date(installTsSec * 1000))
                : JSONObject.NULL);

        String version = details.getInstallVersion();
        // An empty version string is stored as JSON null, the same as a missing one.
        json.put("install_version", version != null && !version.isEmpty() ? version : JSONObject.NULL);

        return json;
    }

    public static JSONObject buildErrorJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("referrer", JSONObject.NULL);
        json.put("referrer_status", "developer_error");
        json.put("referrer_click_at", JSONObject.NULL);
        json.put("install_begin_at", JSONObject.NULL);
        json.put("install_version", JSONObject.NULL);
        return json;
    }

    public final void disconnect(InstallReferrerClient connection) {
        // Only the active connection clears the shared state; cancel(false) lets a retry already
        // running finish instead of interrupting it.
        if (connection == activeConnection) {
            activeConnection = null;
            if (retryFuture != null) {
                retryFuture.cancel(false);
                retryFuture = null;
            }
        }
        // endConnection runs for any connection, active or not, and a RuntimeException from it is
        // swallowed so disconnect completes.
        try {
            connection.endConnection();
        } catch (RuntimeException ignored) {
            // ignore
        }
    }

    /**
     * Entries are lowercase, matching the lowercased keys checked against them.
     */
    public static final HashSet UTM_KEYS = new HashSet(Arrays.asList(
            "utm_source",
            "utm_medium",
            "utm_campaign",
            "utm_term",
            "utm_content"));
}
