/*
 * Serves as the Room AutoMigrationSpec for the 18-to-19 step and adds no callback work of its own.
 */
package unnamed;

import androidx.room.migration.AutoMigrationSpec;

/**
 * Spec of the automatic migration 18 to 19 (kind 29): that step drops revision_counter and the
 * revision columns, and nothing is left to do once the tables are rebuilt.
 */
public class SyncHelper implements AutoMigrationSpec {
    public final int kind;

    public SyncHelper(int kind) {
        this.kind = kind;
    }
}
