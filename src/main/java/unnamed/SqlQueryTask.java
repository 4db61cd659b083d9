/*
 * Runs one SQL statement on a SQLiteConnection, with kind choosing the work: 0 reads rows into
 * RCollection records, 1 reads rows into RExercise presets, and any other value executes the
 * statement once and returns null. Each branch binds args to parameters 1..n in order, then binds
 * the filter's id at parameter offset + 1. With two args and offset 2, the id lands at parameter
 * 3. The statement is closed in a finally block, and anything thrown while preparing, binding or
 * stepping is rethrown unchanged through sneakyThrow, so this Function1 can surface checked
 * exceptions.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.melvario.metronome.persistence.RCollection;
import com.melvario.metronome.persistence.RExercise;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SqlQueryTask implements Function1<SQLiteConnection, Object> {
    /**
     * Values bound in order starting at parameter 1, where a null element binds SQL NULL. The
     * default branch casts and sizes this list, so there it must be a non-null ArrayList.
     */
    public final List<String> args;
    public final int kind;
    /**
     * Supplies the id bound after the args. Branches 0 and 1 read its id without a null check, so
     * it must be non-null there, while the default branch binds NULL for a null filter.
     */
    public final AccountRef filter;
    /**
     * Zero-based slot of the filter id; offset 3 binds it to parameter 4.
     */
    public final int offset;
    public final String sql;

    /**
     * The list is stored by reference as given.
     */
    public SqlQueryTask(String sql, List list, int offset, AccountRef filter, int kind) {
        this.kind = kind;
        this.sql = sql;
        this.args = list;
        this.offset = offset;
        this.filter = filter;
    }

    @Override
    public final Object invoke(SQLiteConnection obj) {
        try {
            switch (kind) {
                case 0: {
                    // Loads the name records matching the arguments and the account filter.
                    SQLiteStatement statement = ((SQLiteConnection) obj).prepare(sql);
                    ArrayList<RCollection> records;
                    try {
                        // A null list binds NULL to parameter 1 alone, as a single placeholder.
                        if (args == null) {
                            statement.bindNull(1);
                        } else {
                            Iterator<String> iterator = args.iterator();
                            int index = 1;
                            while (iterator.hasNext()) {
                                String arg = iterator.next();
                                if (arg == null) {
                                    statement.bindNull(index);
                                } else {
                                    statement.bindText(index, arg);
                                }
                                index++;
                            }
                        }
                        // Adding one turns the zero-based offset into SQLite's one-based parameter
                        // index.
                        int filterIndex = offset + 1;
                        String filterId = filter.id;
                        if (filterId == null) {
                            statement.bindNull(filterIndex);
                        } else {
                            statement.bindText(filterIndex, filterId);
                        }
                        // Column indices are looked up once by name, before the row loop, and
                        // reused for every row.
                        int idColumn = StatementColumns.columnIndex(statement, "_id");
                        int accountIdColumn = StatementColumns.columnIndex(statement, "accountId");
                        int uuidColumn = StatementColumns.columnIndex(statement, "uuid");
                        int nameColumn = StatementColumns.columnIndex(statement, "name");
                        records = new ArrayList<>();
                        // Each step() that returns true yields one row, so an empty result gives
                        // an empty list, never null.
                        while (statement.step()) {
                            RCollection record = new RCollection();
                            record.id = statement.getLong(idColumn);
                            // Nullable text columns are checked with isNull first, so the
                            // converters receive null for a NULL account id or uuid.
                            record.accountId = Converters.toAccountId(statement.isNull(accountIdColumn) ? null : statement.getText(accountIdColumn));
                            record.uuid = Converters.toUuid(statement.isNull(uuidColumn) ? null : statement.getText(uuidColumn));
                            if (statement.isNull(nameColumn)) {
                                record.name = null;
                            } else {
                                record.name = statement.getText(nameColumn);
                            }
                            records.add(record);
                        }
                    } finally {
                        // Closing in finally releases the statement even when binding or reading
                        // throws.
                        statement.close();
                    }
                    return records;
                }
                case 1: {
                    // Loads the presets matching the arguments and the account filter.
                    SQLiteStatement statement = ((SQLiteConnection) obj).prepare(sql);
                    ArrayList<RExercise> presets;
                    try {
                        if (args == null) {
                            statement.bindNull(1);
                        } else {
                            Iterator<String> iterator = args.iterator();
                            int index = 1;
                            while (iterator.hasNext()) {
                                String arg = iterator.next();
                                if (arg == null) {
                                    statement.bindNull(index);
                                } else {
                                    statement.bindText(index, arg);
                                }
                                index++;
                            }
                        }
                        int filterIndex = offset + 1;
                        String filterId = filter.id;
                        if (filterId == null) {
                            statement.bindNull(filterIndex);
                        } else {
                            statement.bindText(filterIndex, filterId);
                        }
                        int idColumn = StatementColumns.columnIndex(statement, "_id");
                        int accountIdColumn = StatementColumns.columnIndex(statement, "accountId");
                        int titleColumn = StatementColumns.columnIndex(statement, "title");
                        int enabledDecColumn = StatementColumns.columnIndex(statement, "speedTrainerEnabledDec");
                        int incrementDecColumn = StatementColumns.columnIndex(statement, "speedTrainerIncrementDec");
                        int barsDecColumn = StatementColumns.columnIndex(statement, "speedTrainerBarsDec");
                        int secondsDecColumn = StatementColumns.columnIndex(statement, "speedTrainerSecondsDec");
                        int barModeDecColumn = StatementColumns.columnIndex(statement, "speedTrainerBarModeDec");
                        int minBpmColumn = StatementColumns.columnIndex(statement, "speedTrainerMinBPM");
                        int enabledIncColumn = StatementColumns.columnIndex(statement, "speedTrainerEnabledInc");
                        int incrementIncColumn = StatementColumns.columnIndex(statement, "speedTrainerIncrementInc");
                        int barsIncColumn = StatementColumns.columnIndex(statement, "speedTrainerBarsInc");
                        int secondsIncColumn = StatementColumns.columnIndex(statement, "speedTrainerSecondsInc");
                        int barModeIncColumn = StatementColumns.columnIndex(statement, "speedTrainerBarModeInc");
                        int endBpmColumn = StatementColumns.columnIndex(statement, "speedTrainerEndBPM");
                        int muteBarsEnabledColumn = StatementColumns.columnIndex(statement, "muteBarsEnabled");
                        int muteBarsPlayColumn = StatementColumns.columnIndex(statement, "muteBarsPlay");
                        int muteBarsMuteColumn = StatementColumns.columnIndex(statement, "muteBarsMute");
                        int muteBarsModeColumn = StatementColumns.columnIndex(statement, "muteBarsMode");
                        int muteBarsFracColumn = StatementColumns.columnIndex(statement, "muteBarsFrac");
                        int muteBarsFadeInColumn = StatementColumns.columnIndex(statement, "muteBarsFadeIn");
                        int muteBeatsFracColumn = StatementColumns.columnIndex(statement, "muteBeatsFrac");
                        int muteBeatsFadeInColumn = StatementColumns.columnIndex(statement, "muteBeatsFadeIn");
                        int uuidColumn = StatementColumns.columnIndex(statement, "uuid");
                        presets = new ArrayList<>();
                        while (statement.step()) {
                            RExercise preset = new RExercise();
                            preset.id = statement.getLong(idColumn);
                            preset.accountId = Converters.toAccountId(statement.isNull(accountIdColumn) ? null : statement.getText(accountIdColumn));
                            if (statement.isNull(titleColumn)) {
                                preset.title = null;
                            } else {
                                preset.title = statement.getText(titleColumn);
                            }
                            // Integer columns are read as long and narrowed to int. A flag is true
                            // when the narrowed value is nonzero, so a stored 2 reads as true.
                            preset.speedTrainerEnabledDec = (int) statement.getLong(enabledDecColumn) != 0;
                            preset.speedTrainerIncrementDec = (int) statement.getLong(incrementDecColumn);
                            preset.speedTrainerBarsDec = (int) statement.getLong(barsDecColumn);
                            preset.speedTrainerSecondsDec = (int) statement.getLong(secondsDecColumn);
                            preset.speedTrainerBarModeDec = (int) statement.getLong(barModeDecColumn) != 0;
                            preset.speedTrainerMinBPM = (int) statement.getLong(minBpmColumn);
                            preset.speedTrainerEnabledInc = (int) statement.getLong(enabledIncColumn) != 0;
                            preset.speedTrainerIncrementInc = (int) statement.getLong(incrementIncColumn);
                            preset.speedTrainerBarsInc = (int) statement.getLong(barsIncColumn);
                            preset.speedTrainerSecondsInc = (int) statement.getLong(secondsIncColumn);
                            preset.speedTrainerBarModeInc = (int) statement.getLong(barModeIncColumn) != 0;
                            preset.speedTrainerEndBPM = (int) statement.getLong(endBpmColumn);
                            preset.muteBarsEnabled = (int) statement.getLong(muteBarsEnabledColumn) != 0;
                            preset.muteBarsPlay = (int) statement.getLong(muteBarsPlayColumn);
                            preset.muteBarsMute = (int) statement.getLong(muteBarsMuteColumn);
                            preset.muteBarsMode = (int) statement.getLong(muteBarsModeColumn);
                            // Fractions are read as double and narrowed to float.
                            preset.muteBarsFrac = (float) statement.getDouble(muteBarsFracColumn);
                            preset.muteBarsFadeIn = (int) statement.getLong(muteBarsFadeInColumn);
                            preset.muteBeatsFrac = (float) statement.getDouble(muteBeatsFracColumn);
                            preset.muteBeatsFadeIn = (int) statement.getLong(muteBeatsFadeInColumn);
                            preset.uuid = Converters.toUuid(statement.isNull(uuidColumn) ? null : statement.getText(uuidColumn));
                            presets.add(preset);
                        }
                    } finally {
                        statement.close();
                    }
                    return presets;
                }
                default: {
                    // Binds the arguments and runs the statement once without reading rows.
                    ArrayList<String> argList = (ArrayList<String>) args;
                    SQLiteStatement statement = ((SQLiteConnection) obj).prepare(sql);
                    try {
                        int size = argList.size();
                        int index = 1;
                        int position = 0;
                        while (position < size) {
                            String arg = argList.get(position);
                            position++;
                            if (arg == null) {
                                statement.bindNull(index);
                            } else {
                                statement.bindText(index, arg);
                            }
                            index++;
                        }
                        int filterIndex = offset + 1;
                        String filterId;
                        if (filter == null) {
                            filterId = null;
                        } else {
                            filterId = filter.id;
                        }
                        if (filterId == null) {
                            statement.bindNull(filterIndex);
                        } else {
                            statement.bindText(filterIndex, filterId);
                        }
                        // A single step() executes the statement; its boolean result and any rows
                        // are ignored.
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return null;
                }
            }
        } catch (Throwable thrown) {
            // Catching Throwable lets Errors and checked exceptions leave unchanged, and the throw
            // keyword lets the compiler see that invoke ends here.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any exception, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original object is thrown as is. The
        // method never returns; its RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
