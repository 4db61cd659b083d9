/*
 * Mutable holder for one favourite row: the row id, the owning account and the entry's uuid.
 */
package unnamed;

import java.util.UUID;

/**
 * Row of library_favourites: a library entry (uuid) the account marked as favourite.
 */
public final class FavouriteRecord {
    public long id;
    public AccountRef accountRef;
    public UUID uuid;
}
