/*
 * Stateless two-way conversions between stored text and the typed values; null maps to null in
 * both directions, so empty columns survive a round trip.
 */
package unnamed;

import java.util.UUID;

/**
 * Column converters of the database: account ids and uuids are stored as text.
 */
public final class Converters {
    private Converters() {
    }

    public static AccountRef toAccountId(String value) {
        return value == null ? null : new AccountRef(value);
    }

    /**
     * Same as toAccountId, under the name the other converters pair with.
     */
    public static AccountRef toAccountRef(String value) {
        return toAccountId(value);
    }

    public static String fromAccountRef(AccountRef account) {
        return account == null ? null : account.id;
    }

    /**
     * A malformed non-null string makes UUID.fromString throw IllegalArgumentException.
     */
    public static UUID toUuid(String value) {
        return value == null ? null : UUID.fromString(value);
    }

    public static String fromUuid(UUID uuid) {
        return uuid == null ? null : uuid.toString();
    }
}
