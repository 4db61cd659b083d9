package unnamed;

/**
 * Supplies the presets a ListPage shows.
 */
public interface PresetListSource {
}
