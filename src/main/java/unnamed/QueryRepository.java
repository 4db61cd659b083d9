/*
 * Runs name lookups against AppDatabase through QueryRunner.
 */
package unnamed;

import java.util.List;

public final class QueryRepository {
    public final AppDatabase database;
    public final QueryCache cache;

    public QueryRepository(final AppDatabase database) {
        this.database = database;
        this.cache = new QueryCache(0);
    }

    /**
     * The name is wrapped in a NameQuery, run by QueryRunner.perform, and the result is cast to
     * List.
     */
    public final List findByName(final String s) {
        return (List) QueryRunner.perform(this.database, true, false, new NameQuery(s, 1));
    }
}
