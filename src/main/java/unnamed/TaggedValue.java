package unnamed;

/**
 * Holds an item together with its kind; {@link #getLabel()} reads the item's label.
 */
public final class TaggedValue {

    /**
     * These values select the cast in getLabel, so they must stay distinct.
     */
    public static final int KIND_PRESET = 0;
    public static final int KIND_SONG = 1;
    public static final int KIND_SETLIST = 2;

    public final ItemOwner owner;
    public final Object item;      // Preset | SongData | SetlistEntity | WrapperItem
    public final Object meta;
    public final int kind;              // KIND_PRESET | KIND_SONG | KIND_SETLIST | other

    public TaggedValue(ItemOwner owner,
                     Object item,
                     Object meta,
                     int kind) {
        this.owner = owner;
        this.item = item;
        this.meta = meta;
        this.kind = kind;
    }

    /**
     * The cast is chosen by kind, and any kind outside 0 to 2 is read as a WrapperItem. An item
     * whose class does not fit its kind throws ClassCastException.
     */
    public final String getLabel() {
        switch (kind) {
            case KIND_PRESET: return ((Preset) item).name;
            case KIND_SONG: return ((SongData) item).name;
            case KIND_SETLIST: return ((SetlistEntity) item).name;
            // An imported setlist (ImportFragment's setlist changes).
            case 3: return ((Setlist) item).header.name;
            default: return ((WrapperItem) item).item.label;
        }
    }
}
