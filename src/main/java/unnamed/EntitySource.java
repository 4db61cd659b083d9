package unnamed;

/**
 * Where a list source (BaseDataSource kind 0, LibraryDataSource) gets its entries from; the list
 * adapter reads it (MultiTypeHolder passes its ItemMapper kinds here).
 */
public interface EntitySource {
    // The entries of one value of the list's LiveData (library group: ListEntityAdapter).
    java.util.List toEntries(Object value);
}
