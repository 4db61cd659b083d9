// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): the offline signal
// statistics table helpers.
// Only the members the app's copies call.
package com.google.android.gms.internal.ads;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class zzekm {
    private static final String[] NAMES = {"failed_requests", "total_requests", "last_successful_request_time", "completed_requests"};

    // The value of statistic n as an int, 0 when it has no row.
    public static int b(SQLiteDatabase database, int n) {
        Cursor cursor = d(database, n);
        int value = 0;
        if (cursor.getCount() > 0) {
            cursor.moveToNext();
            value = cursor.getInt(cursor.getColumnIndexOrThrow("value"));
        }
        cursor.close();
        return value;
    }

    // The row of statistic n (column value).
    public static Cursor d(SQLiteDatabase database, int n) {
        return database.query("offline_signal_statistics", new String[]{"value"}, "statistic_name = ?", new String[]{NAMES[n]}, null, null, null);
    }

    // Resets a statistic to 0.
    public static void e(SQLiteDatabase database, String name) {
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("value", Integer.valueOf(0));
        database.update("offline_signal_statistics", values, "statistic_name = ?", new String[]{name});
    }
}
