/*
 * Declares one method that returns a Cursor for a content Uri, a projection and selection
 * arguments.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;

/**
 * Queries a content provider.
 */
public interface ProviderQuery {
    Cursor queryProvider(Uri uri, String[] projection, String[] selectionArgs);
}
