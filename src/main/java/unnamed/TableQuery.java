/*
 * Builds a SELECT * statement for one table and appends the optional order clause.
 */
package unnamed;

/**
 * A query over every column of one table, optionally ordered.
 */
public final class TableQuery {
    public final String table;
    public String orderBy;

    public TableQuery(String table) {
        this.table = table;
    }

    public final String toSql() {
        // For table songs with orderBy name this gives "SELECT * FROM songs ORDER BY name"; with
        // orderBy null no ORDER BY is added. Both parts are concatenated unescaped.
        return "SELECT * FROM " + table + (orderBy != null ? " ORDER BY " + orderBy : "");
    }
}
