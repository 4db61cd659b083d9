package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.melvario.metronome.persistence.RExercise;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Reads exercise rows of `sql` (uuids bound first, the account last) as RExercise.
 */
public final class ExercisesByUuidQuery implements Function1<SQLiteConnection, Object> {
    public final String sql;
    public final List uuids;
    public final int size;
    public final AccountRef account;
    public final int kind;

    public ExercisesByUuidQuery(String sql, List uuids, int size, AccountRef account, int kind) {
        this.sql = sql;
        this.uuids = uuids;
        this.size = size;
        this.account = account;
        this.kind = kind;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        SQLiteStatement stmt = connection.prepare(sql);
        try {
            for (int i = 0; i < size; i++) {
                stmt.bindText(i + 1, (String) uuids.get(i));
            }
            String accountId = Converters.fromAccountRef(account);
            if (accountId == null) {
                stmt.bindNull(size + 1);
            } else {
                stmt.bindText(size + 1, accountId);
            }
            ArrayList result = new ArrayList();
            while (stmt.step()) {
                RExercise e = new RExercise();
                e.id = stmt.getLong(column(stmt, "_id"));
                e.accountId = account;
                e.uuid = Converters.toUuid(stmt.getText(column(stmt, "uuid")));
                e.title = stmt.getText(column(stmt, "title"));
                e.speedTrainerEnabledDec = stmt.getLong(column(stmt, "speedTrainerEnabledDec")) != 0;
                e.speedTrainerIncrementDec = (int) stmt.getLong(column(stmt, "speedTrainerIncrementDec"));
                e.speedTrainerBarsDec = (int) stmt.getLong(column(stmt, "speedTrainerBarsDec"));
                e.speedTrainerSecondsDec = (int) stmt.getLong(column(stmt, "speedTrainerSecondsDec"));
                e.speedTrainerBarModeDec = stmt.getLong(column(stmt, "speedTrainerBarModeDec")) != 0;
                e.speedTrainerMinBPM = (int) stmt.getLong(column(stmt, "speedTrainerMinBPM"));
                e.speedTrainerEnabledInc = stmt.getLong(column(stmt, "speedTrainerEnabledInc")) != 0;
                e.speedTrainerIncrementInc = (int) stmt.getLong(column(stmt, "speedTrainerIncrementInc"));
                e.speedTrainerBarsInc = (int) stmt.getLong(column(stmt, "speedTrainerBarsInc"));
                e.speedTrainerSecondsInc = (int) stmt.getLong(column(stmt, "speedTrainerSecondsInc"));
                e.speedTrainerBarModeInc = stmt.getLong(column(stmt, "speedTrainerBarModeInc")) != 0;
                e.speedTrainerEndBPM = (int) stmt.getLong(column(stmt, "speedTrainerEndBPM"));
                e.muteBarsEnabled = stmt.getLong(column(stmt, "muteBarsEnabled")) != 0;
                e.muteBarsPlay = (int) stmt.getLong(column(stmt, "muteBarsPlay"));
                e.muteBarsMute = (int) stmt.getLong(column(stmt, "muteBarsMute"));
                e.muteBarsMode = (int) stmt.getLong(column(stmt, "muteBarsMode"));
                e.muteBarsFrac = (float) stmt.getDouble(column(stmt, "muteBarsFrac"));
                e.muteBarsFadeIn = (int) stmt.getLong(column(stmt, "muteBarsFadeIn"));
                e.muteBeatsFrac = (float) stmt.getDouble(column(stmt, "muteBeatsFrac"));
                e.muteBeatsFadeIn = (int) stmt.getLong(column(stmt, "muteBeatsFadeIn"));
                result.add(e);
            }
            return result;
        } finally {
            stmt.close();
        }
    }

    static int column(SQLiteStatement stmt, String name) {
        for (int i = 0; i < stmt.getColumnCount(); i++) {
            if (name.equals(stmt.getColumnName(i))) {
                return i;
            }
        }
        throw new IllegalStateException("no column " + name);
    }
}
