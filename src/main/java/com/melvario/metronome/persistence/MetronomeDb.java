/*
 * A Room database exposing three DAOs, plus a helper that builds SQL CASE expressions and the list
 * of hand-written schema migrations between database versions.
 */
package com.melvario.metronome.persistence;

import androidx.room.RoomDatabase;
import unnamed.SchemaMigration;
import unnamed.MetronomeQueries;
import unnamed.PresetSongDao;
import unnamed.SyncStateDao;

public abstract class MetronomeDb extends RoomDatabase {
    public abstract MetronomeQueries getSongDao();
    public abstract PresetSongDao getPresetDao();
    public abstract SyncStateDao syncStateDao();

    /**
     * Maps index i of labels to its label, for example ("kind", "other", {"a","b"}) gives CASE
     * kind WHEN 0 THEN 'a' WHEN 1 THEN 'b' ELSE 'other' END; with no labels only the ELSE branch
     * remains.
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
     * Each entry covers one version step; steps missing here, such as 10 to 13 and 15 to 18,
     * appear among the auto migrations in the implementation class.
     */
    public static final SchemaMigration[] MIGRATIONS = new SchemaMigration[] {
        new SchemaMigration(3, 4, 1),
        new SchemaMigration(4, 5, 2),
        new SchemaMigration(5, 6, 3),
        new SchemaMigration(6, 7, 4),
        new SchemaMigration(7, 8, 5),
        new SchemaMigration(8, 9, 6),
        new SchemaMigration(9, 10, 7),
        new SchemaMigration(13, 14, 8),
        new SchemaMigration(14, 15, 9),
        new SchemaMigration(22, 23, 0),
    };
}
