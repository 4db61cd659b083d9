/*
 * SQL helpers for de-duplicating presets that share a uuid; REFERENCING_TABLES names the tables
 * that can hold a preset id.
 */
package unnamed;

/**
 * Helpers for migration step 0, which resolves presets sharing a uuid.
 */
public final class PresetDuplicates {
    // Tables whose preset_id column points at presets.
    public static final String[] REFERENCING_TABLES = {"song_sections", "setlist_presets"};

    private PresetDuplicates() {
    }

    /**
     * The duplicate got a new uuid, so every parent row (song or setlist) of the same account that
     * holds it through childTable must be pushed again: it is marked UPDATE in unsynced.
     * Table and column names are fixed by the caller; the ids go in as parameters.
     */
    public static void updateReferencingRows(SqliteDatabase db, DuplicatePreset duplicate,
            String parentTable, String childTable, String parentFk) {
        // Subquery for the parent ids whose child rows point at the duplicate preset; both
        // statements embed it, each with its own duplicate-id parameter.
        String parents = "SELECT " + parentFk + " FROM " + childTable + " WHERE preset_id = ?";
        // First makes sure each affected parent has an unsynced row; INSERT OR IGNORE skips
        // parents that are already queued.
        db.execSqlWithArgs("INSERT OR IGNORE INTO unsynced (tableName, accountId, rowUuid, operation) SELECT '"
                        + parentTable + "', accountId, uuid, 'UPDATE' FROM " + parentTable
                        + " WHERE accountId = ? AND _id IN (" + parents + ")",
                new Object[]{duplicate.accountId, duplicate.duplicateId});
        // Then rewrites every queued entry for those parents, including older ones, to UPDATE with
        // serverRevision 0; the parameters bind in the order account, account, duplicate id.
        db.execSqlWithArgs("UPDATE unsynced SET operation = 'UPDATE', serverRevision = 0 WHERE tableName = '"
                        + parentTable + "' AND accountId = ? AND rowUuid IN (SELECT uuid FROM "
                        + parentTable + " WHERE accountId = ? AND _id IN (" + parents + "))",
                new Object[]{duplicate.accountId, duplicate.accountId, duplicate.duplicateId});
    }
}
