/*
 * Runs one account-scoped SQLite statement, picked by queryType, each time invoke is called with
 * an open SQLiteConnection. Each branch prepares its statement and binds the account id, or NULL,
 * to every placeholder. It then steps the statement and closes it in a finally block, so the
 * statement is released even when binding or reading throws. Delete branches return null. Select
 * branches map rows into entity objects, Slot lists or scalar values through Converters and
 * StatementColumns. The child-row deletes (cases 4, 6 and 9) find their rows through parent
 * tables, so they must run before the parent deletes (cases 0, 3 and 7) or they match nothing.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.melvario.metronome.persistence.DbUserAccount;
import com.melvario.metronome.persistence.RCollection;
import com.melvario.metronome.persistence.RExercise;
import com.melvario.metronome.persistence.RPreset;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

/**
 * Implements Function1 with Object types, so invoke accepts any argument. The caller must pass a
 * SQLiteConnection and cast the result to the type its queryType yields. An instance holds only
 * two final fields, so invoking it again runs the same query again.
 */
public final class AccountSyncQueries implements Function1<Object, Object> {
	/**
	 * Selects the branch in invoke. Values 0 to 21 pick a listed case, and any other value,
	 * negative ones included, runs the default branch, which deletes the account's users row.
	 */
	public final int queryType;

	/**
	 * Supplies the accountId for every bind. Branches that read account.accountId directly throw
	 * NullPointerException when this is null. The guarded branches (cases 5, 10, 11, 13 and 16,
	 * and the three helper methods) bind NULL instead.
	 */
	public final AccountRef account;

	/**
	 * Neither constructor checks queryType, so an out-of-range value only shows up as the default
	 * delete when invoke runs.
	 */
	public AccountSyncQueries(AccountRef accountRef, int queryType) {
		this.queryType = queryType;
		this.account = accountRef;
	}

	public AccountSyncQueries(MetronomeQueries queries, AccountRef accountRef, int queryType) {
		this.queryType = queryType;
		this.account = accountRef;
	}

	/**
	 * The db argument must be a SQLiteConnection, or the cast throws ClassCastException. The return
	 * type depends on queryType: null for deletes, an ArrayList for row queries, Boolean for the
	 * existence checks, Long for case 18, Integer for case 19 and a DbUserAccount or null for case
	 * 21.
	 */
	@Override
	public final Object invoke(Object db) {
		switch (queryType) {
			case 0: {
				// IS rather than = lets a NULL-bound id delete rows whose accountId is NULL. With
				// =, a comparison against NULL is never true, so nothing would match.
				SQLiteStatement _stmt = ((SQLiteConnection) db).prepare("DELETE FROM collections WHERE accountId IS ?");
				try {
					String __accountRef = account.accountId;
					// A null id binds SQL NULL, which with the IS comparison targets collections
					// stored without an account.
					if (__accountRef == null) {
						_stmt.bindNull(1);
					} else {
						_stmt.bindText(1, __accountRef);
					}
					// step() executes the DELETE. Its boolean is ignored because a DELETE yields
					// no rows, and the number of removed rows is not reported to the caller.
					_stmt.step();
				} finally {
					// Closing in finally releases the prepared statement even if binding or
					// stepping throws, and the exception still reaches the caller.
					_stmt.close();
				}
				return null;
			}
			case 1: {
				// Same delete-by-account as case 0, applied to the exercises table.
				SQLiteStatement _stmt_1 = ((SQLiteConnection) db).prepare("DELETE FROM exercises WHERE accountId IS ?");
				try {
					String __accountRef_1 = account.accountId;
					if (__accountRef_1 == null) {
						_stmt_1.bindNull(1);
					} else {
						_stmt_1.bindText(1, __accountRef_1);
					}
					_stmt_1.step();
				} finally {
					_stmt_1.close();
				}
				return null;
			}
			case 2: {
				// Removes the account's presets. collection_items rows that reference them by
				// item_uuid stay, but case 10 no longer returns them because its presets join
				// finds no match.
				SQLiteStatement _stmt_2 = ((SQLiteConnection) db).prepare("DELETE FROM presets WHERE accountId IS ?");
				try {
					String __accountRef_2 = account.accountId;
					if (__accountRef_2 == null) {
						_stmt_2.bindNull(1);
					} else {
						_stmt_2.bindText(1, __accountRef_2);
					}
					_stmt_2.step();
				} finally {
					_stmt_2.close();
				}
				return null;
			}
			case 3: {
				// Removes the account's setlists. Case 9 must run first, because its subquery
				// looks up setlist ids in this table and finds none once these rows are gone.
				SQLiteStatement _stmt_3 = ((SQLiteConnection) db).prepare("DELETE FROM setlists WHERE accountId IS ?");
				try {
					String __accountRef_3 = account.accountId;
					if (__accountRef_3 == null) {
						_stmt_3.bindNull(1);
					} else {
						_stmt_3.bindText(1, __accountRef_3);
					}
					_stmt_3.step();
				} finally {
					_stmt_3.close();
				}
				return null;
			}
			case 4: {
				// Deletes items whose parent collection belongs to the account, so this must run
				// before case 0. After case 0 the subquery returns no ids and these items would
				// stay.
				SQLiteStatement _stmt_4 = ((SQLiteConnection) db).prepare("DELETE FROM collection_items WHERE collection_id IN (SELECT _id FROM collections WHERE accountId IS ?)");
				try {
					String __accountRef_4 = account.accountId;
					if (__accountRef_4 == null) {
						_stmt_4.bindNull(1);
					} else {
						_stmt_4.bindText(1, __accountRef_4);
					}
					_stmt_4.step();
				} finally {
					_stmt_4.close();
				}
				return null;
			}
			case 5: {
				// Returns each favourite's uuid as a String in the order SQLite produces, since
				// there is no ORDER BY. NULL uuids appear as null entries.
				SQLiteStatement _stmt_5 = ((SQLiteConnection) db).prepare("SELECT uuid FROM library_favourites WHERE accountId IS ?");
				try {
					String __accountRef_5 = null;
					// Unlike the delete branches, a null account here binds NULL instead of
					// throwing, so the query lists favourites saved without an account.
					AccountRef accountRef_5 = account;
					if (accountRef_5 != null) {
						__accountRef_5 = accountRef_5.accountId;
					}
					if (__accountRef_5 == null) {
						_stmt_5.bindNull(1);
					} else {
						_stmt_5.bindText(1, __accountRef_5);
					}
					ArrayList<String> _result = new ArrayList<String>();
					// The loop ends when step() returns false after the last row, so an account
					// with no favourites gets an empty list, not null.
					while (_stmt_5.step()) {
						final String _item;
						if (_stmt_5.isNull(0)) {
							_item = null;
						} else {
							_item = _stmt_5.getText(0);
						}
						_result.add(_item);
					}
					// Returning inside try still runs the finally close before the list reaches
					// the caller.
					return _result;
				} finally {
					_stmt_5.close();
				}
			}
			case 6: {
				// The subquery compares with = rather than IS, so a null accountId deletes no
				// sections, while case 7, using IS, would delete songs stored without an account.
				// Run this before case 7, which removes the songs this subquery reads.
				SQLiteStatement _stmt_6 = ((SQLiteConnection) db).prepare("DELETE FROM song_sections WHERE song_id IN (SELECT _id FROM songs WHERE accountId = ?)");
				try {
					String __accountRef_6 = account.accountId;
					if (__accountRef_6 == null) {
						_stmt_6.bindNull(1);
					} else {
						_stmt_6.bindText(1, __accountRef_6);
					}
					_stmt_6.step();
				} finally {
					_stmt_6.close();
				}
				return null;
			}
			case 7: {
				// Deletes the account's songs. Their sections must already be gone through case 6,
				// whose subquery needs these rows.
				SQLiteStatement _stmt_7 = ((SQLiteConnection) db).prepare("DELETE FROM songs WHERE accountId IS ?");
				try {
					String __accountRef_7 = account.accountId;
					if (__accountRef_7 == null) {
						_stmt_7.bindNull(1);
					} else {
						_stmt_7.bindText(1, __accountRef_7);
					}
					_stmt_7.step();
				} finally {
					_stmt_7.close();
				}
				return null;
			}
			case 8: {
				// Deletes every library favourite of the account; these are the same rows case 5
				// lists.
				SQLiteStatement _stmt_8 = ((SQLiteConnection) db).prepare("DELETE FROM library_favourites WHERE accountId IS ?");
				try {
					String __accountRef_8 = account.accountId;
					if (__accountRef_8 == null) {
						_stmt_8.bindNull(1);
					} else {
						_stmt_8.bindText(1, __accountRef_8);
					}
					_stmt_8.step();
				} finally {
					_stmt_8.close();
				}
				return null;
			}
			case 9: {
				// Like case 6, the subquery uses =, so with a null accountId nothing is deleted.
				// Run it before case 3 removes the parent setlists.
				SQLiteStatement _stmt_9 = ((SQLiteConnection) db).prepare("DELETE FROM setlist_presets WHERE setlist_id IN (SELECT _id FROM setlists WHERE accountId = ?)");
				try {
					String __accountRef_9 = account.accountId;
					if (__accountRef_9 == null) {
						_stmt_9.bindNull(1);
					} else {
						_stmt_9.bindText(1, __accountRef_9);
					}
					_stmt_9.step();
				} finally {
					_stmt_9.close();
				}
				return null;
			}
			case 10: {
				// Gathers the account's collection items in three ways: preset items whose preset
				// belongs to it, song items whose song does, and library items whose parent
				// collection does. Items with any other item_type are never returned. UNION ALL
				// keeps duplicates, and the final ORDER BY id sorts the whole combined result, not
				// just the last SELECT.
				SQLiteStatement _stmt_10 = ((SQLiteConnection) db).prepare("SELECT ci._id AS id, ci.collection_id AS collectionId, ci.item_type AS itemType, ci.item_uuid AS itemUuid FROM collection_items ci INNER JOIN presets p ON p.uuid = ci.item_uuid AND p.accountId IS ? WHERE ci.item_type = 'preset' UNION ALL SELECT ci._id AS id, ci.collection_id AS collectionId, ci.item_type AS itemType, ci.item_uuid AS itemUuid FROM collection_items ci INNER JOIN songs s ON s.uuid = ci.item_uuid AND s.accountId IS ? WHERE ci.item_type = 'song' UNION ALL SELECT ci._id AS id, ci.collection_id AS collectionId, ci.item_type AS itemType, ci.item_uuid AS itemUuid FROM collection_items ci INNER JOIN collections c ON c._id = ci.collection_id AND c.accountId IS ? WHERE ci.item_type = 'library' ORDER BY id");
				try {
					String __accountRef_10 = null;
					// Each of the three placeholders needs its own bind. All three get the same
					// id, and a null account binds NULL to each, so every branch's IS matches rows
					// stored without an account.
					AccountRef accountRef_10 = account;
					if (accountRef_10 != null) {
						__accountRef_10 = accountRef_10.accountId;
					}
					if (__accountRef_10 == null) {
						_stmt_10.bindNull(1);
					} else {
						_stmt_10.bindText(1, __accountRef_10);
					}
					// Position 2 is the songs join and position 3 the collections join, in the
					// order their placeholders appear in the SQL text.
					String __accountRef_11 = null;
					AccountRef accountRef_11 = account;
					if (accountRef_11 != null) {
						__accountRef_11 = accountRef_11.accountId;
					}
					if (__accountRef_11 == null) {
						_stmt_10.bindNull(2);
					} else {
						_stmt_10.bindText(2, __accountRef_11);
					}
					String __accountRef_12 = null;
					AccountRef accountRef_12 = account;
					if (accountRef_12 != null) {
						__accountRef_12 = accountRef_12.accountId;
					}
					if (__accountRef_12 == null) {
						_stmt_10.bindNull(3);
					} else {
						_stmt_10.bindText(3, __accountRef_12);
					}
					// Columns are read by fixed positions 0 to 3 because this SELECT lists them
					// explicitly. The SELECT * branches below look positions up by name instead.
					ArrayList<CollectionItemRef> _result_1 = new ArrayList<CollectionItemRef>();
					while (_stmt_10.step()) {
						final CollectionItemRef _item_1;
						// A new CollectionItemRef is made for each row, so list entries never
						// share an instance.
						final CollectionItemRef _tmp = new CollectionItemRef();
						final int _columnIndexOfId = 0;
						final int _cursorIndexOfId = _columnIndexOfId;
						// The id column is read but not kept.
						_stmt_10.getLong(_cursorIndexOfId);
						final int _columnIndexOfCollectionId = 1;
						final int _cursorIndexOfCollectionId = _columnIndexOfCollectionId;
						// collectionId is read with getLong, so under SQLite's conversion rules a
						// NULL collection_id would come back as 0.
						_tmp.collectionId = (_stmt_10.getLong(_cursorIndexOfCollectionId));
						final int _columnIndexOfItemType = 2;
						final int _cursorIndexOfItemType = _columnIndexOfItemType;
						if (_stmt_10.isNull(_cursorIndexOfItemType)) {
							_tmp.itemType = null;
						} else {
							_tmp.itemType = _stmt_10.getText(_cursorIndexOfItemType);
						}
						final int _columnIndexOfItemUuid = 3;
						final int _cursorIndexOfItemUuid = _columnIndexOfItemUuid;
						if (_stmt_10.isNull(_cursorIndexOfItemUuid)) {
							_tmp.itemUuid = null;
						} else {
							_tmp.itemUuid = _stmt_10.getText(_cursorIndexOfItemUuid);
						}
						_item_1 = _tmp;
						_result_1.add(_item_1);
					}
					return _result_1;
				} finally {
					_stmt_10.close();
				}
			}
			case 11: {
				// Ordering by rowid keeps the exercise list in the same order on every call while
				// the table is unchanged.
				SQLiteStatement _stmt_11 = ((SQLiteConnection) db).prepare("SELECT * FROM exercises WHERE accountId IS ? ORDER BY rowid");
				try {
					String __accountRef_13 = null;
					AccountRef accountRef_13 = account;
					if (accountRef_13 != null) {
						__accountRef_13 = accountRef_13.accountId;
					}
					if (__accountRef_13 == null) {
						_stmt_11.bindNull(1);
					} else {
						_stmt_11.bindText(1, __accountRef_13);
					}
					// Positions are resolved once per call, before stepping, and reused for every
					// row. Looking them up by name keeps the mapping right whatever column order
					// SELECT * returns.
					final int _columnIndexOfId_1 = StatementColumns.columnIndex(_stmt_11, "_id");
					final int _columnIndexOfAccountId = StatementColumns.columnIndex(_stmt_11, "accountId");
					final int _columnIndexOfTitle = StatementColumns.columnIndex(_stmt_11, "title");
					final int _columnIndexOfSpeedTrainerEnabledDec = StatementColumns.columnIndex(_stmt_11, "speedTrainerEnabledDec");
					final int _columnIndexOfSpeedTrainerIncrementDec = StatementColumns.columnIndex(_stmt_11, "speedTrainerIncrementDec");
					final int _columnIndexOfSpeedTrainerBarsDec = StatementColumns.columnIndex(_stmt_11, "speedTrainerBarsDec");
					final int _columnIndexOfSpeedTrainerSecondsDec = StatementColumns.columnIndex(_stmt_11, "speedTrainerSecondsDec");
					final int _columnIndexOfSpeedTrainerBarModeDec = StatementColumns.columnIndex(_stmt_11, "speedTrainerBarModeDec");
					final int _columnIndexOfSpeedTrainerMinBPM = StatementColumns.columnIndex(_stmt_11, "speedTrainerMinBPM");
					final int _columnIndexOfSpeedTrainerEnabledInc = StatementColumns.columnIndex(_stmt_11, "speedTrainerEnabledInc");
					final int _columnIndexOfSpeedTrainerIncrementInc = StatementColumns.columnIndex(_stmt_11, "speedTrainerIncrementInc");
					final int _columnIndexOfSpeedTrainerBarsInc = StatementColumns.columnIndex(_stmt_11, "speedTrainerBarsInc");
					final int _columnIndexOfSpeedTrainerSecondsInc = StatementColumns.columnIndex(_stmt_11, "speedTrainerSecondsInc");
					final int _columnIndexOfSpeedTrainerBarModeInc = StatementColumns.columnIndex(_stmt_11, "speedTrainerBarModeInc");
					final int _columnIndexOfSpeedTrainerEndBPM = StatementColumns.columnIndex(_stmt_11, "speedTrainerEndBPM");
					final int _columnIndexOfMuteBarsEnabled = StatementColumns.columnIndex(_stmt_11, "muteBarsEnabled");
					final int _columnIndexOfMuteBarsPlay = StatementColumns.columnIndex(_stmt_11, "muteBarsPlay");
					final int _columnIndexOfMuteBarsMute = StatementColumns.columnIndex(_stmt_11, "muteBarsMute");
					final int _columnIndexOfMuteBarsMode = StatementColumns.columnIndex(_stmt_11, "muteBarsMode");
					final int _columnIndexOfMuteBarsFrac = StatementColumns.columnIndex(_stmt_11, "muteBarsFrac");
					final int _columnIndexOfMuteBarsFadeIn = StatementColumns.columnIndex(_stmt_11, "muteBarsFadeIn");
					final int _columnIndexOfMuteBeatsFrac = StatementColumns.columnIndex(_stmt_11, "muteBeatsFrac");
					final int _columnIndexOfMuteBeatsFadeIn = StatementColumns.columnIndex(_stmt_11, "muteBeatsFadeIn");
					final int _columnIndexOfUuid = StatementColumns.columnIndex(_stmt_11, "uuid");
					final ArrayList<RExercise> _result_2 = new ArrayList<RExercise>();
					while (_stmt_11.step()) {
						final RExercise _item_2;
						final RExercise _tmp_1 = new RExercise();
						final int _cursorIndexOfId_1 = _columnIndexOfId_1;
						_tmp_1.id = (_stmt_11.getLong(_cursorIndexOfId_1));
						final int _cursorIndexOfAccountId = _columnIndexOfAccountId;
						final String _tmp_2;
						if (_stmt_11.isNull(_cursorIndexOfAccountId)) {
							_tmp_2 = null;
						} else {
							_tmp_2 = _stmt_11.getText(_cursorIndexOfAccountId);
						}
						// The stored accountId text, or null for a NULL column, is handed to
						// Converters.toAccountRef to build the entity's AccountRef.
						_tmp_1.accountId = (Converters.toAccountRef(_tmp_2));
						final int _cursorIndexOfTitle = _columnIndexOfTitle;
						if (_stmt_11.isNull(_cursorIndexOfTitle)) {
							_tmp_1.title = null;
						} else {
							_tmp_1.title = _stmt_11.getText(_cursorIndexOfTitle);
						}
						final int _cursorIndexOfSpeedTrainerEnabledDec = _columnIndexOfSpeedTrainerEnabledDec;
						// Flags are stored as integers, and any non-zero value becomes true: 1 or
						// 2 give true, 0 gives false. The (int) cast keeps only the low 32 bits,
						// so 4294967296 would read as 0 and become false.
						_tmp_1.speedTrainerEnabledDec = ((int) (_stmt_11.getLong(_cursorIndexOfSpeedTrainerEnabledDec))) != 0;
						final int _cursorIndexOfSpeedTrainerIncrementDec = _columnIndexOfSpeedTrainerIncrementDec;
						_tmp_1.speedTrainerIncrementDec = ((int) (_stmt_11.getLong(_cursorIndexOfSpeedTrainerIncrementDec)));
						final int _cursorIndexOfSpeedTrainerBarsDec = _columnIndexOfSpeedTrainerBarsDec;
						_tmp_1.speedTrainerBarsDec = ((int) (_stmt_11.getLong(_cursorIndexOfSpeedTrainerBarsDec)));
						final int _cursorIndexOfSpeedTrainerSecondsDec = _columnIndexOfSpeedTrainerSecondsDec;
						_tmp_1.speedTrainerSecondsDec = ((int) (_stmt_11.getLong(_cursorIndexOfSpeedTrainerSecondsDec)));
						final int _cursorIndexOfSpeedTrainerBarModeDec = _columnIndexOfSpeedTrainerBarModeDec;
						_tmp_1.speedTrainerBarModeDec = ((int) (_stmt_11.getLong(_cursorIndexOfSpeedTrainerBarModeDec))) != 0;
						final int _cursorIndexOfSpeedTrainerMinBPM = _columnIndexOfSpeedTrainerMinBPM;
						_tmp_1.speedTrainerMinBPM = ((int) (_stmt_11.getLong(_cursorIndexOfSpeedTrainerMinBPM)));
						final int _cursorIndexOfSpeedTrainerEnabledInc = _columnIndexOfSpeedTrainerEnabledInc;
						_tmp_1.speedTrainerEnabledInc = ((int) (_stmt_11.getLong(_cursorIndexOfSpeedTrainerEnabledInc))) != 0;
						final int _cursorIndexOfSpeedTrainerIncrementInc = _columnIndexOfSpeedTrainerIncrementInc;
						_tmp_1.speedTrainerIncrementInc = ((int) (_stmt_11.getLong(_cursorIndexOfSpeedTrainerIncrementInc)));
						final int _cursorIndexOfSpeedTrainerBarsInc = _columnIndexOfSpeedTrainerBarsInc;
						_tmp_1.speedTrainerBarsInc = ((int) (_stmt_11.getLong(_cursorIndexOfSpeedTrainerBarsInc)));
						final int _cursorIndexOfSpeedTrainerSecondsInc = _columnIndexOfSpeedTrainerSecondsInc;
						_tmp_1.speedTrainerSecondsInc = ((int) (_stmt_11.getLong(_cursorIndexOfSpeedTrainerSecondsInc)));
						final int _cursorIndexOfSpeedTrainerBarModeInc = _columnIndexOfSpeedTrainerBarModeInc;
						_tmp_1.speedTrainerBarModeInc = ((int) (_stmt_11.getLong(_cursorIndexOfSpeedTrainerBarModeInc))) != 0;
						final int _cursorIndexOfSpeedTrainerEndBPM = _columnIndexOfSpeedTrainerEndBPM;
						_tmp_1.speedTrainerEndBPM = ((int) (_stmt_11.getLong(_cursorIndexOfSpeedTrainerEndBPM)));
						final int _cursorIndexOfMuteBarsEnabled = _columnIndexOfMuteBarsEnabled;
						_tmp_1.muteBarsEnabled = ((int) (_stmt_11.getLong(_cursorIndexOfMuteBarsEnabled))) != 0;
						final int _cursorIndexOfMuteBarsPlay = _columnIndexOfMuteBarsPlay;
						_tmp_1.muteBarsPlay = ((int) (_stmt_11.getLong(_cursorIndexOfMuteBarsPlay)));
						final int _cursorIndexOfMuteBarsMute = _columnIndexOfMuteBarsMute;
						_tmp_1.muteBarsMute = ((int) (_stmt_11.getLong(_cursorIndexOfMuteBarsMute)));
						final int _cursorIndexOfMuteBarsMode = _columnIndexOfMuteBarsMode;
						_tmp_1.muteBarsMode = ((int) (_stmt_11.getLong(_cursorIndexOfMuteBarsMode)));
						final int _cursorIndexOfMuteBarsFrac = _columnIndexOfMuteBarsFrac;
						// Fractions are read as double and narrowed to float, so a stored 0.1
						// becomes the nearest float, about 0.100000001.
						_tmp_1.muteBarsFrac = ((float) (_stmt_11.getDouble(_cursorIndexOfMuteBarsFrac)));
						final int _cursorIndexOfMuteBarsFadeIn = _columnIndexOfMuteBarsFadeIn;
						_tmp_1.muteBarsFadeIn = ((int) (_stmt_11.getLong(_cursorIndexOfMuteBarsFadeIn)));
						final int _cursorIndexOfMuteBeatsFrac = _columnIndexOfMuteBeatsFrac;
						_tmp_1.muteBeatsFrac = ((float) (_stmt_11.getDouble(_cursorIndexOfMuteBeatsFrac)));
						final int _cursorIndexOfMuteBeatsFadeIn = _columnIndexOfMuteBeatsFadeIn;
						_tmp_1.muteBeatsFadeIn = ((int) (_stmt_11.getLong(_cursorIndexOfMuteBeatsFadeIn)));
						final int _cursorIndexOfUuid = _columnIndexOfUuid;
						final String _tmp_3;
						if (_stmt_11.isNull(_cursorIndexOfUuid)) {
							_tmp_3 = null;
						} else {
							_tmp_3 = _stmt_11.getText(_cursorIndexOfUuid);
						}
						// The uuid text, or null for a NULL column, goes through
						// Converters.toUuid, the same path case 13 and loadCollections use.
						_tmp_1.uuid = (Converters.toUuid(_tmp_3));
						_item_2 = _tmp_1;
						_result_2.add(_item_2);
					}
					return _result_2;
				} finally {
					_stmt_11.close();
				}
			}
			case 12: {
				// Returns only this account's pending rows whose operation is 'UPDATE', sorted by
				// table and then row uuid so rows of one table come together. Because of =, a null
				// accountId yields an empty list.
				SQLiteStatement _stmt_12 = ((SQLiteConnection) db).prepare("SELECT * FROM unsynced WHERE accountId = ? AND operation = 'UPDATE' ORDER BY tableName ASC, rowUuid ASC");
				try {
					String __accountRef_14 = account.accountId;
					if (__accountRef_14 == null) {
						_stmt_12.bindNull(1);
					} else {
						_stmt_12.bindText(1, __accountRef_14);
					}
					// The same five columns are looked up for cases 12, 14 and 15, which build
					// their Slot lists identically and differ only in the WHERE clause.
					final int _columnIndexOfTableName = StatementColumns.columnIndex(_stmt_12, "tableName");
					final int _columnIndexOfAccountRef = StatementColumns.columnIndex(_stmt_12, "accountId");
					final int _columnIndexOfRowUuid = StatementColumns.columnIndex(_stmt_12, "rowUuid");
					final int _columnIndexOfOperation = StatementColumns.columnIndex(_stmt_12, "operation");
					final int _columnIndexOfServerRevision = StatementColumns.columnIndex(_stmt_12, "serverRevision");
					final ArrayList<Slot> _result_3 = new ArrayList<Slot>();
					while (_stmt_12.step()) {
						final Slot _item_3;
						final String _tmpTableName;
						if (_stmt_12.isNull(_columnIndexOfTableName)) {
							_tmpTableName = null;
						} else {
							_tmpTableName = _stmt_12.getText(_columnIndexOfTableName);
						}
						final String _tmpAccountId;
						if (_stmt_12.isNull(_columnIndexOfAccountRef)) {
							_tmpAccountId = null;
						} else {
							_tmpAccountId = _stmt_12.getText(_columnIndexOfAccountRef);
						}
						final AccountRef _tmpAccountRef = Converters.toAccountRef(_tmpAccountId);
						final String _tmpRowUuid;
						if (_stmt_12.isNull(_columnIndexOfRowUuid)) {
							_tmpRowUuid = null;
						} else {
							_tmpRowUuid = _stmt_12.getText(_columnIndexOfRowUuid);
						}
						// operation is read without a NULL check and turned into an int code by
						// MetronomeQueries.toOperationCode, which becomes the Slot's third
						// constructor argument.
						final String _tmp_4 = _stmt_12.getText(_columnIndexOfOperation);
						final int _tmp_5 = MetronomeQueries.toOperationCode(_tmp_4);
						_item_3 = new Slot(_tmpTableName, _tmpRowUuid, _tmp_5);
						// serverRevision is stored in the Slot's timestamp field after
						// construction, since the constructor takes only the table name, row uuid
						// and operation code.
						final long _tmp_6 = _stmt_12.getLong(_columnIndexOfServerRevision);
						_item_3.timestamp = _tmp_6;
						_result_3.add(_item_3);
					}
					return _result_3;
				} finally {
					_stmt_12.close();
				}
			}
			case 13: {
				SQLiteStatement _stmt_13 = ((SQLiteConnection) db).prepare("SELECT * FROM presets WHERE accountId IS ? ORDER BY rowid");
				try {
					String __accountRef_15 = null;
					AccountRef accountRef_15 = account;
					if (accountRef_15 != null) {
						__accountRef_15 = accountRef_15.accountId;
					}
					if (__accountRef_15 == null) {
						_stmt_13.bindNull(1);
					} else {
						_stmt_13.bindText(1, __accountRef_15);
					}
					final int _columnIndexOfId_2 = StatementColumns.columnIndex(_stmt_13, "_id");
					final int _columnIndexOfAccountId_1 = StatementColumns.columnIndex(_stmt_13, "accountId");
					final int _columnIndexOfTitle_1 = StatementColumns.columnIndex(_stmt_13, "title");
					final int _columnIndexOfBpm = StatementColumns.columnIndex(_stmt_13, "bpm");
					final int _columnIndexOfBeatPattern = StatementColumns.columnIndex(_stmt_13, "beatPattern");
					final int _columnIndexOfBeatsPerBar = StatementColumns.columnIndex(_stmt_13, "beatsPerBar");
					final int _columnIndexOfClicksPerBeat = StatementColumns.columnIndex(_stmt_13, "clicksPerBeat");
					final int _columnIndexOfUuid_1 = StatementColumns.columnIndex(_stmt_13, "uuid");
					final ArrayList<RPreset> _result_4 = new ArrayList<RPreset>();
					while (_stmt_13.step()) {
						final RPreset _item_4;
						final RPreset _tmp_7 = new RPreset();
						final int _cursorIndexOfId_2 = _columnIndexOfId_2;
						_tmp_7.id = (_stmt_13.getLong(_cursorIndexOfId_2));
						final int _cursorIndexOfAccountId_1 = _columnIndexOfAccountId_1;
						final String _tmp_8;
						if (_stmt_13.isNull(_cursorIndexOfAccountId_1)) {
							_tmp_8 = null;
						} else {
							_tmp_8 = _stmt_13.getText(_cursorIndexOfAccountId_1);
						}
						_tmp_7.accountId = (Converters.toAccountRef(_tmp_8));
						final int _cursorIndexOfTitle_1 = _columnIndexOfTitle_1;
						if (_stmt_13.isNull(_cursorIndexOfTitle_1)) {
							_tmp_7.title = null;
						} else {
							_tmp_7.title = _stmt_13.getText(_cursorIndexOfTitle_1);
						}
						final int _cursorIndexOfBpm = _columnIndexOfBpm;
						_tmp_7.bpm = (_stmt_13.getDouble(_cursorIndexOfBpm));
						final int _cursorIndexOfBeatPattern = _columnIndexOfBeatPattern;
						if (_stmt_13.isNull(_cursorIndexOfBeatPattern)) {
							_tmp_7.beatPattern = null;
						} else {
							_tmp_7.beatPattern = _stmt_13.getText(_cursorIndexOfBeatPattern);
						}
						final int _cursorIndexOfBeatsPerBar = _columnIndexOfBeatsPerBar;
						_tmp_7.beatsPerBar = ((int) (_stmt_13.getLong(_cursorIndexOfBeatsPerBar)));
						final int _cursorIndexOfClicksPerBeat = _columnIndexOfClicksPerBeat;
						_tmp_7.clicksPerBeat = ((int) (_stmt_13.getLong(_cursorIndexOfClicksPerBeat)));
						final int _cursorIndexOfUuid_1 = _columnIndexOfUuid_1;
						final String _tmp_9;
						if (_stmt_13.isNull(_cursorIndexOfUuid_1)) {
							_tmp_9 = null;
						} else {
							_tmp_9 = _stmt_13.getText(_cursorIndexOfUuid_1);
						}
						_tmp_7.uuid = (Converters.toUuid(_tmp_9));
						_item_4 = _tmp_7;
						_result_4.add(_item_4);
					}
					return _result_4;
				} finally {
					_stmt_13.close();
				}
			}
			case 14: {
				// Same mapping as case 12, filtered to serverRevision > 0 instead of by operation.
				// Case 15 takes exactly 0, so a row with a negative revision falls in neither
				// list, though hasUnsyncedChanges counts it.
				SQLiteStatement _stmt_14 = ((SQLiteConnection) db).prepare("SELECT * FROM unsynced WHERE accountId = ? AND serverRevision > 0 ORDER BY tableName ASC, rowUuid ASC");
				try {
					String __accountRef_16 = account.accountId;
					if (__accountRef_16 == null) {
						_stmt_14.bindNull(1);
					} else {
						_stmt_14.bindText(1, __accountRef_16);
					}
					final int _columnIndexOfTableName_1 = StatementColumns.columnIndex(_stmt_14, "tableName");
					final int _columnIndexOfAccountRef_1 = StatementColumns.columnIndex(_stmt_14, "accountId");
					final int _columnIndexOfRowUuid_1 = StatementColumns.columnIndex(_stmt_14, "rowUuid");
					final int _columnIndexOfOperation_1 = StatementColumns.columnIndex(_stmt_14, "operation");
					final int _columnIndexOfServerRevision_1 = StatementColumns.columnIndex(_stmt_14, "serverRevision");
					final ArrayList<Slot> _result_5 = new ArrayList<Slot>();
					while (_stmt_14.step()) {
						final Slot _item_5;
						final String _tmpTableName_1;
						if (_stmt_14.isNull(_columnIndexOfTableName_1)) {
							_tmpTableName_1 = null;
						} else {
							_tmpTableName_1 = _stmt_14.getText(_columnIndexOfTableName_1);
						}
						final String _tmpAccountId_1;
						if (_stmt_14.isNull(_columnIndexOfAccountRef_1)) {
							_tmpAccountId_1 = null;
						} else {
							_tmpAccountId_1 = _stmt_14.getText(_columnIndexOfAccountRef_1);
						}
						final AccountRef _tmpAccountRef_1 = Converters.toAccountRef(_tmpAccountId_1);
						final String _tmpRowUuid_1;
						if (_stmt_14.isNull(_columnIndexOfRowUuid_1)) {
							_tmpRowUuid_1 = null;
						} else {
							_tmpRowUuid_1 = _stmt_14.getText(_columnIndexOfRowUuid_1);
						}
						final String _tmp_10 = _stmt_14.getText(_columnIndexOfOperation_1);
						final int _tmp_11 = MetronomeQueries.toOperationCode(_tmp_10);
						_item_5 = new Slot(_tmpTableName_1, _tmpRowUuid_1, _tmp_11);
						final long _tmp_12 = _stmt_14.getLong(_columnIndexOfServerRevision_1);
						_item_5.timestamp = _tmp_12;
						_result_5.add(_item_5);
					}
					return _result_5;
				} finally {
					_stmt_14.close();
				}
			}
			case 15: {
				// Takes rows whose serverRevision is exactly 0. There is no ORDER BY, so their
				// order is left to SQLite, unlike cases 12 and 14.
				SQLiteStatement _stmt_15 = ((SQLiteConnection) db).prepare("SELECT * FROM unsynced WHERE serverRevision = 0 AND accountId = ?");
				try {
					String __accountRef_17 = account.accountId;
					if (__accountRef_17 == null) {
						_stmt_15.bindNull(1);
					} else {
						_stmt_15.bindText(1, __accountRef_17);
					}
					final int _columnIndexOfTableName_2 = StatementColumns.columnIndex(_stmt_15, "tableName");
					final int _columnIndexOfAccountRef_2 = StatementColumns.columnIndex(_stmt_15, "accountId");
					final int _columnIndexOfRowUuid_2 = StatementColumns.columnIndex(_stmt_15, "rowUuid");
					final int _columnIndexOfOperation_2 = StatementColumns.columnIndex(_stmt_15, "operation");
					final int _columnIndexOfServerRevision_2 = StatementColumns.columnIndex(_stmt_15, "serverRevision");
					final ArrayList<Slot> _result_6 = new ArrayList<Slot>();
					while (_stmt_15.step()) {
						final Slot _item_6;
						final String _tmpTableName_2;
						if (_stmt_15.isNull(_columnIndexOfTableName_2)) {
							_tmpTableName_2 = null;
						} else {
							_tmpTableName_2 = _stmt_15.getText(_columnIndexOfTableName_2);
						}
						final String _tmpAccountId_2;
						if (_stmt_15.isNull(_columnIndexOfAccountRef_2)) {
							_tmpAccountId_2 = null;
						} else {
							_tmpAccountId_2 = _stmt_15.getText(_columnIndexOfAccountRef_2);
						}
						final AccountRef _tmpAccountRef_2 = Converters.toAccountRef(_tmpAccountId_2);
						final String _tmpRowUuid_2;
						if (_stmt_15.isNull(_columnIndexOfRowUuid_2)) {
							_tmpRowUuid_2 = null;
						} else {
							_tmpRowUuid_2 = _stmt_15.getText(_columnIndexOfRowUuid_2);
						}
						final String _tmp_13 = _stmt_15.getText(_columnIndexOfOperation_2);
						final int _tmp_14 = MetronomeQueries.toOperationCode(_tmp_13);
						_item_6 = new Slot(_tmpTableName_2, _tmpRowUuid_2, _tmp_14);
						final long _tmp_15 = _stmt_15.getLong(_columnIndexOfServerRevision_2);
						_item_6.timestamp = _tmp_15;
						_result_6.add(_item_6);
					}
					return _result_6;
				} finally {
					_stmt_15.close();
				}
			}
			case 16: {
				// The aggregate always yields exactly one row, so this answers whether any
				// unsynced row exists, and LIMIT 1 changes nothing. COUNT(rowUuid) skips rows
				// whose rowUuid is NULL, so such rows alone give false. IS lets a null account
				// test rows stored without one.
				SQLiteStatement _stmt_16 = ((SQLiteConnection) db).prepare("SELECT COUNT(rowUuid)>0 FROM unsynced WHERE accountId IS ? LIMIT 1");
				try {
					String __accountRef_18 = null;
					AccountRef accountRef_18 = account;
					if (accountRef_18 != null) {
						__accountRef_18 = accountRef_18.accountId;
					}
					if (__accountRef_18 == null) {
						_stmt_16.bindNull(1);
					} else {
						_stmt_16.bindText(1, __accountRef_18);
					}
					// The && gives false if no row comes back. Otherwise the 0 or 1 comparison
					// result becomes a boxed Boolean.
					return _stmt_16.step() && ((int) (_stmt_16.getLong(0))) != 0;
				} finally {
					_stmt_16.close();
				}
			}
			case 17: {
				// Delegates to loadCollections, which returns the account's collections as an
				// ArrayList of RCollection.
				return this.loadCollections(db);
			}
			case 18: {
				// Reads the last pulled server version from the account's users row. With no such
				// row, or a null account compared with =, the result is 0L, returned as a boxed
				// Long.
				SQLiteStatement _stmt_17 = ((SQLiteConnection) db).prepare("SELECT lastPulledServerVersion from users WHERE accountId = ?");
				try {
					String __accountRef_19 = account.accountId;
					if (__accountRef_19 == null) {
						_stmt_17.bindNull(1);
					} else {
						_stmt_17.bindText(1, __accountRef_19);
					}
					return _stmt_17.step() ? _stmt_17.getLong(0) : 0L;
				} finally {
					_stmt_17.close();
				}
			}
			case 19: {
				// Returns epochId narrowed to int, or 0 when the users row is missing, boxed as an
				// Integer.
				SQLiteStatement _stmt_18 = ((SQLiteConnection) db).prepare("SELECT epochId FROM users WHERE accountId = ?");
				try {
					String __accountRef_20 = account.accountId;
					if (__accountRef_20 == null) {
						_stmt_18.bindNull(1);
					} else {
						_stmt_18.bindText(1, __accountRef_20);
					}
					return _stmt_18.step() ? (int) _stmt_18.getLong(0) : 0;
				} finally {
					_stmt_18.close();
				}
			}
			case 20: {
				// Delegates to hasUnsyncedChanges. Unlike case 16, that counts only rows with
				// serverRevision <= 0 and can return null.
				return this.hasUnsyncedChanges(db);
			}
			case 21: {
				// Delegates to loadUser, which yields a DbUserAccount for the account's first
				// users row, or null.
				return this.loadUser(db);
			}
			default: {
				// Any queryType not listed above, not only 22, lands here and deletes the
				// account's users row. With =, a null accountId deletes nothing.
				SQLiteStatement _stmt_19 = ((SQLiteConnection) db).prepare("DELETE FROM users WHERE accountId = ?");
				try {
					String __accountRef_21 = account.accountId;
					if (__accountRef_21 == null) {
						_stmt_19.bindNull(1);
					} else {
						_stmt_19.bindText(1, __accountRef_21);
					}
					_stmt_19.step();
				} finally {
					_stmt_19.close();
				}
				return null;
			}
		}
	}

	/**
	 * Loads the account's collections as RCollection objects, ordered by _id. NULL uuid and name
	 * columns become null fields, and the list is empty when nothing matches.
	 */
	private final Object loadCollections(Object db) {
		final SQLiteStatement _stmt = ((SQLiteConnection) db).prepare("SELECT * FROM collections WHERE accountId IS ? ORDER BY _id");
		try {
			String __accountRef_1 = null;
			AccountRef account = this.account;
			if (account != null) {
				__accountRef_1 = account.accountId;
			}
			if (__accountRef_1 == null) {
				_stmt.bindNull(1);
			} else {
				_stmt.bindText(1, __accountRef_1);
			}
			int _columnIndexOfId_1 = StatementColumns.columnIndex(_stmt, "_id");
			int _columnIndexOfAccountId = StatementColumns.columnIndex(_stmt, "accountId");
			int _columnIndexOfUuid = StatementColumns.columnIndex(_stmt, "uuid");
			int _columnIndexOfName = StatementColumns.columnIndex(_stmt, "name");
			final ArrayList<RCollection> _result = new ArrayList<RCollection>();
			// Each row becomes a fresh RCollection. accountId and uuid pass through Converters,
			// while name is copied as raw text.
			while (_stmt.step()) {
				RCollection _item;
				final String _tmp_2;
				_item = new RCollection();
				// _id is read with getLong, so every collection gets its row id as a long even
				// before the other columns are mapped.
				_item.id = (_stmt.getLong(_columnIndexOfId_1));
				if (_stmt.isNull(_columnIndexOfAccountId)) {
					_tmp_2 = null;
				} else {
					_tmp_2 = _stmt.getText(_columnIndexOfAccountId);
				}
				_item.accountId = (Converters.toAccountRef(_tmp_2));
				String _tmp;
				if (_stmt.isNull(_columnIndexOfUuid)) {
					_tmp = null;
				} else {
					_tmp = _stmt.getText(_columnIndexOfUuid);
				}
				_item.uuid = (Converters.toUuid(_tmp));
				String _tmp_1;
				if (_stmt.isNull(_columnIndexOfName)) {
					_tmp_1 = null;
				} else {
					_tmp_1 = _stmt.getText(_columnIndexOfName);
				}
				_item.name = (_tmp_1);
				_result.add(_item);
			}
			return _result;
		} finally {
			_stmt.close();
		}
	}

	/**
	 * Answers whether the account has unsynced rows with serverRevision zero or below. COUNT(*) >
	 * 0 always produces one non-NULL row, so the result is in practice Boolean TRUE or FALSE. A
	 * null account binds NULL and, compared with =, gives FALSE.
	 */
	private final Object hasUnsyncedChanges(Object db) {
		final SQLiteStatement _stmt = ((SQLiteConnection) db).prepare("SELECT COUNT(*) > 0 FROM unsynced WHERE accountId = ? AND serverRevision <= 0");
		try {
			String __accountRef_1 = null;
			AccountRef account = this.account;
			if (account != null) {
				__accountRef_1 = account.accountId;
			}
			if (__accountRef_1 == null) {
				_stmt.bindNull(1);
			} else {
				_stmt.bindText(1, __accountRef_1);
			}
			Boolean _result;
			if (_stmt.step()) {
				final Integer _tmp;
				if (_stmt.isNull(0)) {
					_tmp = null;
				} else {
					_tmp = ((int) (_stmt.getLong(0)));
				}
				// A count result of 0 yields false and any other value yields true. A NULL column
				// gives a null Boolean rather than false.
				_result = _tmp == null ? null : _tmp != 0;
			} else {
				_result = null;
			}
			return _result;
		} finally {
			_stmt.close();
		}
	}

	/**
	 * Loads the first users row matching the account into a DbUserAccount, or returns null when
	 * none matches. A null account binds NULL and, compared with =, always gives null.
	 */
	private final Object loadUser(Object db) {
		final SQLiteStatement _stmt = ((SQLiteConnection) db).prepare("SELECT * FROM users WHERE accountId = ? LIMIT 1");
		try {
			String __accountRef_1 = null;
			AccountRef account = this.account;
			if (account != null) {
				__accountRef_1 = account.accountId;
			}
			if (__accountRef_1 == null) {
				_stmt.bindNull(1);
			} else {
				_stmt.bindText(1, __accountRef_1);
			}
			// Column positions are resolved by name before step(), so they are ready for the
			// single row read below.
			int _columnIndexOfAccountId = StatementColumns.columnIndex(_stmt, "accountId");
			final int _columnIndexOfFirebaseId = StatementColumns.columnIndex(_stmt, "firebaseId");
			final int _columnIndexOfLastPulledServerVersion = StatementColumns.columnIndex(_stmt, "lastPulledServerVersion");
			final int _columnIndexOfLastPulledTime = StatementColumns.columnIndex(_stmt, "lastPulledTime");
			final int _columnIndexOfLastSyncAttempt = StatementColumns.columnIndex(_stmt, "lastSyncAttempt");
			final int _columnIndexOfEpochId = StatementColumns.columnIndex(_stmt, "epochId");
			final DbUserAccount _result;
			if (_stmt.step()) {
				final DbUserAccount _tmp_5;
				final FirebaseId _tmp_1;
				_tmp_5 = new DbUserAccount();
				final String _tmp;
				if (_stmt.isNull(_columnIndexOfAccountId)) {
					_tmp = null;
				} else {
					_tmp = _stmt.getText(_columnIndexOfAccountId);
				}
				_tmp_5.accountId = (Converters.toAccountRef(_tmp));
				String _tmp_3;
				if (_stmt.isNull(_columnIndexOfFirebaseId)) {
					_tmp_3 = null;
				} else {
					_tmp_3 = _stmt.getText(_columnIndexOfFirebaseId);
				}
				// A NULL firebaseId column leaves the field null. Any stored text is wrapped in a
				// new FirebaseId.
				if (_tmp_3 == null) {
					_tmp_1 = null;
				} else {
					_tmp_1 = new FirebaseId(_tmp_3);
				}
				_tmp_5.firebaseId = (_tmp_1);
				// The three long columns are read with getLong, so under SQLite's conversion rules
				// a NULL in any of them comes back as 0.
				_tmp_5.lastPulledServerVersion = (_stmt.getLong(_columnIndexOfLastPulledServerVersion));
				_tmp_5.lastPulledTime = (_stmt.getLong(_columnIndexOfLastPulledTime));
				_tmp_5.lastSyncAttempt = (_stmt.getLong(_columnIndexOfLastSyncAttempt));
				// epochId is narrowed to int with the same cast case 19 uses, so both paths report
				// the same value.
				_tmp_5.epochId = ((int) (_stmt.getLong(_columnIndexOfEpochId)));
				_result = _tmp_5;
			} else {
				_result = null;
			}
			return _result;
		} finally {
			_stmt.close();
		}
	}
}
