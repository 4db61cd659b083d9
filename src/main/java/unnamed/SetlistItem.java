package unnamed;

/**
 * An entry of a setlist: a preset or a song, named by its key. Entries with the same type and key
 * are equal.
 */
public final class SetlistItem {
    public final ItemType type;
    public final String id;

    public SetlistItem(ItemType type, String id) {
        this.type = type;
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SetlistItem)) {
            return false;
        }
        SetlistItem other = (SetlistItem) o;
        return type == other.type && (id == null ? other.id == null : id.equals(other.id));
    }

    @Override
    public int hashCode() {
        // type must be non-null here, while id may be null and then hashes as 0, matching equals.
        return type.hashCode() * 31 + (id == null ? 0 : id.hashCode());
    }

    public String getKey() {
        return id;
    }

    // Songs go to attachRequest, presets to dispatchReceive; each carries only the key.
    public void accept(ItemVisitor visitor) {
        if (type == ItemType.SONG) {
            SongItem song = new SongItem();
            song.uuid = id;
            visitor.attachRequest(song);
        } else {
            Preset preset = new Preset();
            preset.uuid = id;
            visitor.dispatchReceive(preset);
        }
    }
}
