/*
 * Picks one blocking database call by kind and returns its result. Kinds 0 and 18 act on the
 * registry instance, and kind 1 calls the static delete with a Context. Kind 2 runs a query
 * through Room's DBUtil on the repository's secondary database and returns either the list or the
 * exception itself.
 */
package unnamed;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

/**
 * Database work of the key-mapping screens, run on AppConfig.executor. Kind 0 loads profile arg
 * (a Long) into the KeyMappingRegistry owner, 1 deletes profile arg (owner is a Context), 2 lists the
 * profiles (owner is a Context; the list, or the failure), 18 saves the owner KeyMappingRegistry's
 * mappings as a profile named arg.
 */
public final class LoadMappingTask implements ResultTask {
    public final Object owner;
    public final Object arg;
    public final int kind;

    public LoadMappingTask(Object owner, Object arg, int kind) {
        this.owner = owner;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public Object run() {
        switch (kind) {
            case 0:
                return ((KeyMappingRegistry) owner).loadProfile(((Long) arg).longValue());
            case 1:
                return KeyMappingRegistry.deleteProfile((Context) owner, ((Long) arg).longValue());
            case 2:
                try {
                    RoomDatabase database = (RoomDatabase) AppServiceLocator.getRepository((Context) owner).secondary;
                    // Most recently used first (QueryResultMapper kind 7).
                    return DBUtil.performBlocking(database, true, false, new QueryResultMapper(7));
                } catch (RuntimeException e) {
                    // Returned, not thrown, so the failure reaches the caller as the task's
                    // result.
                    return e;
                }
            default:
                // Every kind other than 0, 1 and 2 saves, not only 18.
                return ((KeyMappingRegistry) owner).saveProfile((String) arg);
        }
    }
}
