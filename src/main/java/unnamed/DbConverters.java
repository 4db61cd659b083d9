/*
 * Immutable holder of one AccountRef, fixed at construction for the queries that use it.
 */
package unnamed;

/**
 * What the setlist queries need to turn keys into rows: the account whose rows they read.
 */
public final class DbConverters {
    public final AccountRef account;

    public DbConverters(AccountRef account) {
        this.account = account;
    }
}
