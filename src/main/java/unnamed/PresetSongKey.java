/*
 * Immutable key pairing a KeyType with a string, made through ofPreset or ofSong; two keys are
 * equal only when they have the same type and equal strings.
 */
package unnamed;

public final class PresetSongKey {
    public final KeyType type;
    public final String value;

    public PresetSongKey(KeyType keyType, String str) {
        this.type = keyType;
        this.value = str;
    }

    public static PresetSongKey ofPreset(String str) {
        return new PresetSongKey(KeyType.PRESET, str);
    }

    public static PresetSongKey ofSong(String str) {
        return new PresetSongKey(KeyType.SONG, str);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PresetSongKey)) {
            return false;
        }
        PresetSongKey readers = (PresetSongKey) obj;
        return this.type == readers.type && this.value.equals(readers.value);
    }

    @Override
    public final int hashCode() {
        // Combines as 31 * type hash + value hash, consistent with equals; a key whose value is
        // null throws NullPointerException from both methods.
        return (this.type.hashCode() * 31) + this.value.hashCode();
    }
}
