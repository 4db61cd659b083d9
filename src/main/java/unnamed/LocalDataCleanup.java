/*
 * Removes the deleted account from local data in one of two ways. With deleteAll, it runs the
 * account's delete queries one by one through Room in a fixed order. Otherwise, it sets accountId
 * to NULL in every synced table. Either way, it then clears the stored sync_user preference when
 * the sync module exists.
 */
package unnamed;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * After the server deleted the account: the account's rows are deleted too when the user asked
 * for it ("del"), otherwise they stay on the device without an account. Runs in a transaction;
 * the sign-in account itself is deleted afterwards (DispatchingConsumer kind 1), which signs out.
 */
public final class LocalDataCleanup implements Runnable {
    // The synced tables (see MetronomeSyncRepository's observer list).
    private static final String[] TABLES = {"presets", "songs", "setlists", "exercises", "library_favourites", "collections"};

    public final MetronomeSyncRepository repository;
    public final boolean deleteAll;
    public final AccountRef account;

    public LocalDataCleanup(MetronomeSyncRepository repository, boolean deleteAll, AccountRef account) {
        this.repository = repository;
        this.deleteAll = deleteAll;
        this.account = account;
    }

    @Override
    public final void run() {
        if (deleteAll) {
            // The first commit's deletes (AccountSyncQueries), children before their parents:
            // collection items, collections, exercises, favourites, setlist entries, setlists,
            // song sections, songs, presets, then the account's user row (the default case).
            for (int query : new int[]{4, 0, 1, 8, 9, 3, 6, 7, 2, 22}) {
                // Each query runs writable in a transaction of its own, so the order of the array
                // decides which rows are gone before the next delete.
                androidx.room.util.DBUtil.performBlocking(repository.database, false, true, new AccountSyncQueries(account, query));
            }
        } else {
            SupportSQLiteDatabase db = repository.database.getOpenHelper().getWritableDatabase();
            Object[] args = {account.id};
            for (String table : TABLES) {
                // The id is bound as an argument, and the only text spliced into the SQL is a
                // table name from the fixed TABLES list.
                db.execSQL("UPDATE " + table + " SET accountId = NULL WHERE accountId = ?", args);
            }
        }
        // Null when the sync module was never set up; the preference is then left as it is.
        MetronomeUi module = AppViewModels.syncModule;
        if (module != null) {
            Context context = module.appContext;
            // Putting null removes the sync_user key, and apply writes it in the background.
            context.getSharedPreferences(PreferenceHelper.getPreferencesName(context), Context.MODE_PRIVATE)
                    .edit().putString("sync_user", null).apply();
        }
    }
}
