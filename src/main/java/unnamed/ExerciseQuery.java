/*
 * Binds an exercise id and its dao into a function of a database connection, the form the blocking
 * database helpers run.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * Reads the section rows of one saved exercise. This database version has no exercise-section
 * tables (its `exercises` table holds speed-trainer settings only),
 * so the query fails with IllegalStateException.
 */
public final class ExerciseQuery implements Function1 {
    public final ExerciseDao dao;
    public final long id;

    public ExerciseQuery(ExerciseDao dao, long id) {
        this.dao = dao;
        this.id = id;
    }

    @Override
    public Object invoke(Object connection) {
        ((SQLiteConnection) connection).getClass();
        throw new IllegalStateException("No exercise-section table in database version 23");
    }
}
