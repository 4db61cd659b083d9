/*
 * Saves an RExercise through one prepared statement. invoke binds the same 23 column values in the
 * same order for both INSERT and UPDATE, adds the row id as the 24th parameter only for an update,
 * steps once and closes the statement. After an insert it asks the same connection for
 * last_insert_rowid and returns that; an update returns null. The column lists of INSERT and
 * UPDATE and the bind indexes below must stay aligned.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.melvario.metronome.persistence.RExercise;

import kotlin.jvm.functions.Function1;

/**
 * Writes an exercise row: kind 0 inserts it (gives the new id), kind 1 updates row `exercise.id`.
 */
public final class ExerciseWriteStatement implements Function1<SQLiteConnection, Object> {
    /**
     * Parameter n of INSERT and of UPDATE names the same column for every n from 1 to 23, which
     * lets one bind sequence serve both statements.
     */
    private static final String INSERT = "INSERT INTO exercises (title, speedTrainerEnabledDec, speedTrainerIncrementDec, speedTrainerBarsDec, speedTrainerSecondsDec, speedTrainerBarModeDec, speedTrainerMinBPM, speedTrainerEnabledInc, speedTrainerIncrementInc, speedTrainerBarsInc, speedTrainerSecondsInc, speedTrainerBarModeInc, speedTrainerEndBPM, muteBarsEnabled, muteBarsPlay, muteBarsMute, muteBarsMode, muteBarsFrac, muteBarsFadeIn, muteBeatsFrac, muteBeatsFadeIn, accountId, uuid) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    private static final String UPDATE = "UPDATE exercises SET title = ?, speedTrainerEnabledDec = ?, speedTrainerIncrementDec = ?, speedTrainerBarsDec = ?, speedTrainerSecondsDec = ?, speedTrainerBarModeDec = ?, speedTrainerMinBPM = ?, speedTrainerEnabledInc = ?, speedTrainerIncrementInc = ?, speedTrainerBarsInc = ?, speedTrainerSecondsInc = ?, speedTrainerBarModeInc = ?, speedTrainerEndBPM = ?, muteBarsEnabled = ?, muteBarsPlay = ?, muteBarsMute = ?, muteBarsMode = ?, muteBarsFrac = ?, muteBarsFadeIn = ?, muteBeatsFrac = ?, muteBeatsFadeIn = ?, accountId = ?, uuid = ? WHERE _id = ?";

    public final Object dao;
    public final RExercise exercise;
    public final int kind;

    public ExerciseWriteStatement(Object dao, RExercise exercise, int kind) {
        this.dao = dao;
        this.exercise = exercise;
        this.kind = kind;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        RExercise e = exercise;
        // Kind 0 picks INSERT; any other value updates.
        SQLiteStatement stmt = connection.prepare(kind == 0 ? INSERT : UPDATE);
        try {
            // A null title is stored as an empty string.
            stmt.bindText(1, e.title == null ? "" : e.title);
            // Boolean settings are stored as 1 or 0.
            stmt.bindLong(2, e.speedTrainerEnabledDec ? 1 : 0);
            stmt.bindLong(3, e.speedTrainerIncrementDec);
            stmt.bindLong(4, e.speedTrainerBarsDec);
            stmt.bindLong(5, e.speedTrainerSecondsDec);
            stmt.bindLong(6, e.speedTrainerBarModeDec ? 1 : 0);
            stmt.bindLong(7, e.speedTrainerMinBPM);
            stmt.bindLong(8, e.speedTrainerEnabledInc ? 1 : 0);
            stmt.bindLong(9, e.speedTrainerIncrementInc);
            stmt.bindLong(10, e.speedTrainerBarsInc);
            stmt.bindLong(11, e.speedTrainerSecondsInc);
            stmt.bindLong(12, e.speedTrainerBarModeInc ? 1 : 0);
            stmt.bindLong(13, e.speedTrainerEndBPM);
            stmt.bindLong(14, e.muteBarsEnabled ? 1 : 0);
            stmt.bindLong(15, e.muteBarsPlay);
            stmt.bindLong(16, e.muteBarsMute);
            stmt.bindLong(17, e.muteBarsMode);
            // The two fractions are bound as doubles and the fade-in times as longs.
            stmt.bindDouble(18, e.muteBarsFrac);
            stmt.bindLong(19, e.muteBarsFadeIn);
            stmt.bindDouble(20, e.muteBeatsFrac);
            stmt.bindLong(21, e.muteBeatsFadeIn);
            // A null converted account is bound as SQL NULL rather than as text.
            String accountId = Converters.fromAccountRef(e.accountId);
            if (accountId == null) {
                stmt.bindNull(22);
            } else {
                stmt.bindText(22, accountId);
            }
            stmt.bindText(23, Converters.fromUuid(e.uuid));
            if (kind != 0) {
                // This fills the WHERE _id parameter; an id that matches no row updates nothing,
                // and the call still returns null.
                stmt.bindLong(24, e.id);
            }
            stmt.step();
        } finally {
            stmt.close();
        }
        if (kind != 0) {
            return null;
        }
        // last_insert_rowid belongs to the connection, so it has to run on this same connection
        // right after the insert, before any other insert on it.
        SQLiteStatement idStmt = connection.prepare("SELECT last_insert_rowid()");
        try {
            idStmt.step();
            return idStmt.getLong(0);
        } finally {
            idStmt.close();
        }
    }
}
