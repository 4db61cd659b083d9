/*
 * Builds a search URL in the background and loads it into the owner's WebView afterwards. The
 * query parameters come from the owner's SearchQueryInfo. They are appended after a '#' to the
 * owner's base URL, so they travel in the fragment, not a query string.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;
import android.webkit.WebView;

import com.google.android.gms.ads.internal.zzs;
import com.google.android.gms.internal.ads.zzbkt;

import java.util.Set;
import java.util.TreeMap;

public final class SearchUrlLoader extends AsyncTask {
    public final zzs owner;

    public SearchUrlLoader(zzs owner) {
        this.owner = owner;
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        Void[] voids = (Void[]) params;
        Uri.Builder builder = new Uri.Builder();
        // Only this Uri's encoded query is used below, so the scheme and path set here never reach
        // the final string.
        builder.scheme("https://").appendEncodedPath((String) zzbkt.d.c());
        zzs owner = this.owner;
        SearchQueryInfo info = owner.d;
        String query = (String) info.query;
        // A null query is left out entirely, while pubId and mappver are always added.
        if (query != null) {
            builder.appendQueryParameter("query", query);
        }
        builder.appendQueryParameter("pubId", (String) info.publisherId);
        builder.appendQueryParameter("mappver", (String) info.appVersion);
        TreeMap extraParams = (TreeMap) info.extraParams;
        // TreeMap keys iterate in sorted order, so the extra parameters follow key order after the
        // fixed ones.
        for (String key : (Set<String>) extraParams.keySet()) {
            builder.appendQueryParameter(key, (String) extraParams.get(key));
        }
        Uri uri = builder.build();
        String baseUrl = owner.V2();
        String encodedQuery = uri.getEncodedQuery();
        int baseLength = baseUrl.length();
        int queryLength = String.valueOf(encodedQuery).length();
        StringBuilder sb = new StringBuilder(baseLength + 1 + queryLength);
        sb.append(baseUrl);
        sb.append("#");
        sb.append(encodedQuery);
        return sb.toString();
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        String str = (String) obj;
        WebView webView = this.owner.e;
        // Nothing loads if the owner has no WebView by the time the task finishes.
        if (webView == null || str == null) {
            return;
        }
        webView.loadUrl(str);
    }
}
