package com.melvario.metronome.persistence;

import unnamed.BaseDatabase;
import unnamed.SchemaMigration;
import unnamed.SongDao;
import unnamed.IndexedMigration;
import unnamed.PresetSongDao;

public abstract class MetronomeDb extends BaseDatabase {
    public abstract SongDao getSongDao();
    public abstract PresetSongDao getPresetDao();

    /**
     * Maps value i of columnName to labels[i] and anything else to defaultLabel. Labels {"a","b"}
     * give CASE col WHEN 0 THEN 'a' WHEN 1 THEN 'b' ELSE 'x' END. Labels are inserted verbatim
     * between quotes, and an empty array leaves only the ELSE.
     */
    public static String buildCaseExpression(String columnName, String defaultLabel, String[] labels) {
        StringBuilder sb = new StringBuilder("CASE " + columnName);
        for (int i = 0; i < labels.length; i++) {
            sb.append(" WHEN ").append(i).append(" THEN '").append(labels[i]).append("'");
        }
        sb.append(" ELSE '").append(defaultLabel).append("' END");
        return sb.toString();
    }

    /**
     * There is no entry for versions 10 to 13 or 15 to 22 here; getAutoMigrations in
     * MetronomeDb_Impl supplies steps in those ranges.
     */
    public static final SchemaMigration[] MIGRATIONS = new SchemaMigration[] {
        new IndexedMigration(3, 4, 1),
        new IndexedMigration(4, 5, 2),
        new IndexedMigration(5, 6, 3),
        new IndexedMigration(6, 7, 4),
        new IndexedMigration(7, 8, 5),
        new IndexedMigration(8, 9, 6),
        new IndexedMigration(9, 10, 7),
        new IndexedMigration(13, 14, 8),
        new IndexedMigration(14, 15, 9),
        new IndexedMigration(22, 23, 0),
    };
}
