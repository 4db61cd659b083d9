/*
 * Subclasses do their work in execute on a database that is already open.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * One step run against an open database (ActionHandler is the one that only checks it).
 */
public abstract class BaseAction {
    public abstract void execute(SupportSQLiteDatabase database);
}
