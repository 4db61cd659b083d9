/*
 * Holds the Room database that the exercise queries run against, and has no query methods of its
 * own.
 */
package unnamed;

import androidx.room.RoomDatabase;

/**
 * Queries of the saved exercises, run on database.
 */
public class ExerciseDao {
    public final RoomDatabase database;

    public ExerciseDao(RoomDatabase database) {
        this.database = database;
    }
}
