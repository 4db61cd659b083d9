/*
 * Defines two Room schema migrations chosen by an integer: 0 moves the database from version 18 to
 * 19, and 1 moves it from 19 to 20. Each one rebuilds tables using SQLite's
 * create-copy-drop-rename sequence and then hands the connection to the AutoMigrationSpec that the
 * constructor picked, for its post-migrate step. The same integer picks both the version range in
 * the constructor and the branch in migrate.
 */
package unnamed;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLiteConnection;

public final class DatabaseMigration extends Migration {
    /**
     * Only 0 takes the first branch of migrate; every other value, including 1, runs the default
     * branch.
     */
    public final int version;
    public final AutoMigrationSpec migrationHelper;

    public DatabaseMigration(int i) {
        // Example: new DatabaseMigration(1) covers 19 to 20 with NullMediaCodecFactory(0) as its
        // spec, while new DatabaseMigration(0) covers 18 to 19 with SyncHelper(29).
        super(i == 1 ? 19 : 18, i == 1 ? 20 : 19);
        this.version = i;
        this.migrationHelper = i == 1 ? new NullMediaCodecFactory(0) : new SyncHelper(29);
    }

    @Override
    public final void migrate(SQLiteConnection db) {
        AutoMigrationSpec spec = this.migrationHelper;
        switch (this.version) {
            case 0:
                // revision_counter is dropped outright, and none of its rows are copied anywhere.
                SqlExecutor.execute(db, "DROP TABLE `revision_counter`");
                // unsynced is rebuilt rather than altered because SQLite cannot add a composite
                // primary key or a foreign key to an existing table; the new copy deletes its rows
                // when the users row with the same accountId is deleted.
                SqlExecutor.execute(db, "CREATE TABLE IF NOT EXISTS `_new_unsynced` (`tableName` TEXT NOT NULL, `accountId` TEXT NOT NULL, `rowUuid` TEXT NOT NULL, `operation` TEXT NOT NULL, `serverRevision` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`tableName`, `accountId`, `rowUuid`), FOREIGN KEY(`accountId`) REFERENCES `users`(`accountId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // The explicit column list means the old unsynced table must already have all five
                // columns, otherwise this INSERT fails.
                SqlExecutor.execute(db, "INSERT INTO `_new_unsynced` (`tableName`,`accountId`,`rowUuid`,`operation`,`serverRevision`) SELECT `tableName`,`accountId`,`rowUuid`,`operation`,`serverRevision` FROM `unsynced`");
                SqlExecutor.execute(db, "DROP TABLE `unsynced`");
                // The old table has to be dropped before the rename, or the name unsynced would
                // still be taken.
                SqlExecutor.execute(db, "ALTER TABLE `_new_unsynced` RENAME TO `unsynced`");
                // The index is created again after the rename because dropping the old table also
                // removed its indexes.
                SqlExecutor.execute(db, "CREATE INDEX IF NOT EXISTS `index_unsynced_accountId` ON `unsynced` (`accountId`)");
                SqlExecutor.execute(db, "CREATE TABLE IF NOT EXISTS `_new_users` (`accountId` TEXT NOT NULL, `firebaseId` TEXT, `lastPushedTime` INTEGER NOT NULL DEFAULT 0, `lastPulledServerVersion` INTEGER NOT NULL, `lastPulledTime` INTEGER NOT NULL DEFAULT 0, `lastSyncAttempt` INTEGER NOT NULL DEFAULT 0, `epochId` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`accountId`))");
                SqlExecutor.execute(db, "INSERT INTO `_new_users` (`accountId`,`firebaseId`,`lastPushedTime`,`lastPulledServerVersion`,`lastPulledTime`,`lastSyncAttempt`,`epochId`) SELECT `accountId`,`firebaseId`,`lastPushedTime`,`lastPulledServerVersion`,`lastPulledTime`,`lastSyncAttempt`,`epochId` FROM `users`");
                SqlExecutor.execute(db, "DROP TABLE `users`");
                SqlExecutor.execute(db, "ALTER TABLE `_new_users` RENAME TO `users`");
                // Runs after both rebuilds and renames, so anything it creates refers to the final
                // tables and not to the _new_ copies.
                SqlTriggerUtil.createSyncTriggers(db, "unsynced");
                // The spec the constructor picks for version 0 runs after the rebuild. Version 1
                // runs the other spec in the default branch.
                spec.onPostMigrate(db);
                return;
            default:
                // The 19 to 20 rebuild leaves lastPushedTime out of both the new table and the
                // INSERT, so the values in that column are discarded.
                SqlExecutor.execute(db, "CREATE TABLE IF NOT EXISTS `_new_users` (`accountId` TEXT NOT NULL, `firebaseId` TEXT, `lastPulledServerVersion` INTEGER NOT NULL, `lastPulledTime` INTEGER NOT NULL DEFAULT 0, `lastSyncAttempt` INTEGER NOT NULL DEFAULT 0, `epochId` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`accountId`))");
                SqlExecutor.execute(db, "INSERT INTO `_new_users` (`accountId`,`firebaseId`,`lastPulledServerVersion`,`lastPulledTime`,`lastSyncAttempt`,`epochId`) SELECT `accountId`,`firebaseId`,`lastPulledServerVersion`,`lastPulledTime`,`lastSyncAttempt`,`epochId` FROM `users`");
                SqlExecutor.execute(db, "DROP TABLE `users`");
                SqlExecutor.execute(db, "ALTER TABLE `_new_users` RENAME TO `users`");
                spec.onPostMigrate(db);
                return;
        }
    }
}
