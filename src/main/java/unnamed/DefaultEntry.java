package unnamed;

/**
 * A default entry; TaggedHolder.findDefault has none.
 */
public interface DefaultEntry {
}
