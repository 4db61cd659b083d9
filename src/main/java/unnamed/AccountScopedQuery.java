/*
 * Runs one of twelve account-reassignment SQL statements against a SQLiteConnection, chosen by
 * queryType when invoke is called with that connection. Each statement binds the new account's id
 * as parameter 1 and the old account's id as parameter 2, binding NULL when the account or its id
 * is null. Cases 0, 1, 6, 7, 9 and 10 move one table's rows from the old account to the new one.
 * Cases 2 and 4 delete the new account's rows whose uuid the old account also holds. Cases 3, 5, 8
 * and the default return the _id values of such overlapping rows, and every statement is closed in
 * a finally block before invoke returns.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class AccountScopedQuery implements Function1<Object, Object> {
    /**
     * Selects the statement in invoke. Values 0 to 10 pick specific cases, and any other value,
     * such as 11 or -1, runs the presets SELECT in the default branch.
     */
    public final int queryType;
    /**
     * Supplies parameter 1 of every statement. The UPDATE cases write this value into accountId,
     * and the other cases delete or list rows on this side.
     */
    public final AccountRef newAccount;
    /**
     * Supplies parameter 2, which is always compared with IS, so a null id matches rows whose
     * accountId is NULL.
     */
    public final AccountRef oldAccount;

    /**
     * The new account comes first, then the old one, with the type last; swapping the two accounts
     * reverses which side's rows are moved, deleted or listed.
     */
    public AccountScopedQuery(AccountRef newAccount, AccountRef oldAccount, int type) {
        this.queryType = type;
        this.newAccount = newAccount;
        this.oldAccount = oldAccount;
    }

    /**
     * The argument must be a SQLiteConnection, or the cast throws ClassCastException. Returns null
     * for the UPDATE and DELETE cases and a List<Long> of _id values for the SELECT cases, so a
     * caller must know which shape its queryType yields.
     */
    @Override
    public final Object invoke(Object db) {
        SQLiteConnection database = (SQLiteConnection) db;
        switch (this.queryType) {
            case 0:
                SQLiteStatement ps = null;
                try {
                    // IS rather than = lets a NULL binding match. With oldAccount null this
                    // updates the rows that have no account; with newAccount null it sets
                    // accountId to NULL, which detaches the rows from the old account.
                    ps = database.prepare("UPDATE collections SET accountId = ? WHERE accountId IS ?");
                    // A null account and an account with a null id both bind NULL, so the two
                    // behave the same.
                    String newId = this.newAccount == null ? null : this.newAccount.id;
                    if (newId == null) {
                        ps.bindNull(1);
                    } else {
                        ps.bindText(1, newId);
                    }
                    String oldId = this.oldAccount == null ? null : this.oldAccount.id;
                    if (oldId == null) {
                        ps.bindNull(2);
                    } else {
                        ps.bindText(2, oldId);
                    }
                    // One step executes a write statement; its boolean result is ignored because
                    // no rows come back.
                    ps.step();
                    return null;
                } finally {
                    if (ps != null) {
                        ps.close();
                    }
                }
            case 1:
                SQLiteStatement statement = null;
                try {
                    statement = database.prepare("UPDATE library_favourites SET accountId = ? WHERE accountId IS ?");
                    String newId = this.newAccount == null ? null : this.newAccount.id;
                    if (newId == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindText(1, newId);
                    }
                    String oldId = this.oldAccount == null ? null : this.oldAccount.id;
                    if (oldId == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindText(2, oldId);
                    }
                    statement.step();
                    return null;
                } finally {
                    if (statement != null) {
                        statement.close();
                    }
                }
            case 2:
                ps = null;
                try {
                    // Deletes the new account's favourites whose uuid the old account also has.
                    // Example: the new account holds uuids A and B and the old one holds B and C,
                    // so only the new account's B row goes. If this runs before case 1 for the
                    // same pair, moving the old rows over cannot give the new account a second row
                    // for a uuid it already held.
                    ps = database.prepare("DELETE FROM library_favourites WHERE accountId IS ? AND uuid IN (SELECT uuid FROM library_favourites WHERE accountId IS ?)");
                    String newId = this.newAccount == null ? null : this.newAccount.id;
                    if (newId == null) {
                        ps.bindNull(1);
                    } else {
                        ps.bindText(1, newId);
                    }
                    String oldId = this.oldAccount == null ? null : this.oldAccount.id;
                    if (oldId == null) {
                        ps.bindNull(2);
                    } else {
                        ps.bindText(2, oldId);
                    }
                    ps.step();
                    return null;
                } finally {
                    if (ps != null) {
                        ps.close();
                    }
                }
            case 3:
                ps = null;
                try {
                    // Lists the _id of each songs row owned by the new account whose uuid also
                    // appears under the old account. With uuids A, B against B, C it returns the
                    // _id of the new account's B row.
                    ps = database.prepare("SELECT _id FROM songs WHERE accountId is ? and uuid IN (SELECT uuid from songs WHERE accountId is ?)");
                    String newId = this.newAccount == null ? null : this.newAccount.id;
                    if (newId == null) {
                        ps.bindNull(1);
                    } else {
                        ps.bindText(1, newId);
                    }
                    String oldId = this.oldAccount == null ? null : this.oldAccount.id;
                    if (oldId == null) {
                        ps.bindNull(2);
                    } else {
                        ps.bindText(2, oldId);
                    }
                    List<Long> songIds = new ArrayList<>();
                    // step returns true while a row is available, so the loop collects every
                    // matching row. An empty result gives an empty list, not null.
                    while (ps.step()) {
                        // A NULL _id column is stored as a null element rather than 0.
                        songIds.add(ps.isNull(0) ? null : Long.valueOf(ps.getLong(0)));
                    }
                    return songIds;
                } finally {
                    if (ps != null) {
                        ps.close();
                    }
                }
            case 4:
                ps = null;
                try {
                    // Same duplicate removal as case 2, applied to exercises.
                    ps = database.prepare("DELETE FROM exercises WHERE accountId is ? and uuid IN (SELECT uuid from exercises WHERE accountId is ?) ");
                    String newId = this.newAccount == null ? null : this.newAccount.id;
                    if (newId == null) {
                        ps.bindNull(1);
                    } else {
                        ps.bindText(1, newId);
                    }
                    String oldId = this.oldAccount == null ? null : this.oldAccount.id;
                    if (oldId == null) {
                        ps.bindNull(2);
                    } else {
                        ps.bindText(2, oldId);
                    }
                    ps.step();
                    return null;
                } finally {
                    if (ps != null) {
                        ps.close();
                    }
                }
            case 5:
                ps = null;
                try {
                    // Same duplicate lookup as case 3, applied to collections.
                    ps = database.prepare("SELECT _id FROM collections WHERE accountId IS ? AND uuid IN (SELECT uuid FROM collections WHERE accountId IS ?)");
                    String newId = this.newAccount == null ? null : this.newAccount.id;
                    if (newId == null) {
                        ps.bindNull(1);
                    } else {
                        ps.bindText(1, newId);
                    }
                    String oldId = this.oldAccount == null ? null : this.oldAccount.id;
                    if (oldId == null) {
                        ps.bindNull(2);
                    } else {
                        ps.bindText(2, oldId);
                    }
                    List<Long> collectionIds = new ArrayList<>();
                    while (ps.step()) {
                        collectionIds.add(ps.isNull(0) ? null : Long.valueOf(ps.getLong(0)));
                    }
                    return collectionIds;
                } finally {
                    if (ps != null) {
                        ps.close();
                    }
                }
            case 6:
                ps = null;
                try {
                    // Moves exercises from the old account to the new one, like case 0 does for
                    // collections.
                    ps = database.prepare("UPDATE exercises SET accountId = ? WHERE accountId IS ?");
                    String newId = this.newAccount == null ? null : this.newAccount.id;
                    if (newId == null) {
                        ps.bindNull(1);
                    } else {
                        ps.bindText(1, newId);
                    }
                    String oldId = this.oldAccount == null ? null : this.oldAccount.id;
                    if (oldId == null) {
                        ps.bindNull(2);
                    } else {
                        ps.bindText(2, oldId);
                    }
                    ps.step();
                    return null;
                } finally {
                    if (ps != null) {
                        ps.close();
                    }
                }
            case 7:
                ps = null;
                try {
                    // Moves songs from the old account to the new one.
                    ps = database.prepare("UPDATE songs SET accountId = ? WHERE accountId IS ?");
                    String newId = this.newAccount == null ? null : this.newAccount.id;
                    if (newId == null) {
                        ps.bindNull(1);
                    } else {
                        ps.bindText(1, newId);
                    }
                    String oldId = this.oldAccount == null ? null : this.oldAccount.id;
                    if (oldId == null) {
                        ps.bindNull(2);
                    } else {
                        ps.bindText(2, oldId);
                    }
                    ps.step();
                    return null;
                } finally {
                    if (ps != null) {
                        ps.close();
                    }
                }
            case 8:
                ps = null;
                try {
                    // Same duplicate lookup as case 3, applied to setlists.
                    ps = database.prepare("SELECT _id FROM setlists WHERE accountId is ? and uuid IN (SELECT uuid from setlists WHERE accountId is ?) ");
                    String newId = this.newAccount == null ? null : this.newAccount.id;
                    if (newId == null) {
                        ps.bindNull(1);
                    } else {
                        ps.bindText(1, newId);
                    }
                    String oldId = this.oldAccount == null ? null : this.oldAccount.id;
                    if (oldId == null) {
                        ps.bindNull(2);
                    } else {
                        ps.bindText(2, oldId);
                    }
                    List<Long> identifiers = new ArrayList<>();
                    while (ps.step()) {
                        identifiers.add(ps.isNull(0) ? null : Long.valueOf(ps.getLong(0)));
                    }
                    return identifiers;
                } finally {
                    if (ps != null) {
                        ps.close();
                    }
                }
            case 9:
                ps = null;
                try {
                    // Moves setlists from the old account to the new one.
                    ps = database.prepare("UPDATE setlists SET accountId = ? WHERE accountId IS ?");
                    String newId = this.newAccount == null ? null : this.newAccount.id;
                    if (newId == null) {
                        ps.bindNull(1);
                    } else {
                        ps.bindText(1, newId);
                    }
                    String oldId = this.oldAccount == null ? null : this.oldAccount.id;
                    if (oldId == null) {
                        ps.bindNull(2);
                    } else {
                        ps.bindText(2, oldId);
                    }
                    ps.step();
                    return null;
                } finally {
                    if (ps != null) {
                        ps.close();
                    }
                }
            case 10:
                ps = null;
                try {
                    // Moves presets from the old account to the new one.
                    ps = database.prepare("UPDATE presets SET accountId = ? WHERE accountId IS ?");
                    String newId = this.newAccount == null ? null : this.newAccount.id;
                    if (newId == null) {
                        ps.bindNull(1);
                    } else {
                        ps.bindText(1, newId);
                    }
                    String oldId = this.oldAccount == null ? null : this.oldAccount.id;
                    if (oldId == null) {
                        ps.bindNull(2);
                    } else {
                        ps.bindText(2, oldId);
                    }
                    ps.step();
                    return null;
                } finally {
                    if (ps != null) {
                        ps.close();
                    }
                }
            // Takes every queryType not listed above and returns the presets _id list, so an
            // out-of-range type runs this SELECT instead of failing.
            default:
                ps = null;
                try {
                    ps = database.prepare("SELECT _id FROM presets WHERE accountId is ? and uuid IN (SELECT uuid from presets WHERE accountId is ?)");
                    String newId = this.newAccount == null ? null : this.newAccount.id;
                    if (newId == null) {
                        ps.bindNull(1);
                    } else {
                        ps.bindText(1, newId);
                    }
                    String oldId = this.oldAccount == null ? null : this.oldAccount.id;
                    if (oldId == null) {
                        ps.bindNull(2);
                    } else {
                        ps.bindText(2, oldId);
                    }
                    List<Long> presetIds = new ArrayList<>();
                    while (ps.step()) {
                        presetIds.add(ps.isNull(0) ? null : Long.valueOf(ps.getLong(0)));
                    }
                    return presetIds;
                } finally {
                    if (ps != null) {
                        ps.close();
                    }
                }
        }
    }
}
