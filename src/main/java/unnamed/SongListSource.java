package unnamed;

/**
 * Supplies the songs a ListPage shows.
 */
public interface SongListSource {
}
