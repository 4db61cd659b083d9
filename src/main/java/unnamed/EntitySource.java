package unnamed;

/**
 * Where a list source (BaseDataSource kind 0, LibraryDataSource) gets its entries from; the list
 * adapter reads it (MultiTypeHolder passes its ItemMapper kinds here).
 */
public interface EntitySource {
}
