/*
 * Accepts a SupportSQLiteDatabase, requires it to be non-null (NullPointerException otherwise) and
 * makes no change to it.
 */
package unnamed;

public final class ActionHandler extends BaseAction {
    @Override
    public final void execute(androidx.sqlite.db.SupportSQLiteDatabase sqliteDatabase) {
        java.util.Objects.requireNonNull(sqliteDatabase);
    }
}
