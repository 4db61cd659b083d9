package unnamed;

/**
 * The metadata entry written last in an export file: its format version.
 */
public class MetaItem {
    public int version;
}
