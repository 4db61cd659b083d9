/*
 * Minimal query-and-close contract over a content provider client.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;

/**
 * A content provider client asked for cursors; close releases it.
 */
public interface CursorSource {
    Cursor query(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
