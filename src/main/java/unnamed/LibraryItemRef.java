/*
 * Plain holder of a played item's kind and id; the no-argument constructor leaves both null for
 * later assignment.
 */
package unnamed;

/**
 * A reference to a played item: its kind and uuid (id).
 */
public class LibraryItemRef {
    public LibraryItemKind kind;
    public String id;

    public LibraryItemRef() {
    }

    public LibraryItemRef(LibraryItemKind kind, String id) {
        this.kind = kind;
        this.id = id;
    }
}
