/*
 * Mutable library entry, built either empty or from a preset and its media info. The second
 * constructor sets type and source to the same object. It copies id and name only for a non-null
 * preset, so a null preset leaves id 0 and name null. Neither constructor sets uuid.
 */
package unnamed;

/**
 * An item of the library as lists, songs and setlists use it: a stored preset (entity) with its
 * identity and its sound (kit and pattern, which decides the row's type icon).
 */
public class LibraryItem {
    public long id;
    public String uuid;
    public String name;
    public Preset entity;
    public MediaLayerInfo type;
    public MediaLayerInfo source;

    public LibraryItem() {
    }

    public LibraryItem(Preset entity, MediaLayerInfo type) {
        this.entity = entity;
        this.type = type;
        this.source = type;
        if (entity != null) {
            this.id = entity.id;
            this.name = entity.name;
        }
    }
}
