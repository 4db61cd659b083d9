/*
 * Turns the attachment URI strings of a ReportConfig into Uri objects in their original order. Any
 * string whose parse throws is logged and skipped.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;

import org.acra.ErrorReporter;

public final class UriParser {
    public static ArrayList parseUris(Context context, ReportConfig appConfiguration) {
        Uri uri;
        Iterable stringUris = appConfiguration.attachmentUris;
        ArrayList uris = new ArrayList();
        for (String str : (Iterable<String>) stringUris) {
            try {
                // Uri.parse does not validate the string. A null entry makes it throw, and that
                // entry is logged with tag j and skipped.
                uri = Uri.parse(str);
            } catch (Exception e) {
                ErrorReporter acraCore = CrashReporting.errorReporter;
                Log.e("j", "Failed to parse Uri " + str, e);
                uri = null;
            }
            if (uri != null) {
                uris.add(uri);
            }
        }
        return uris;
    }
}
