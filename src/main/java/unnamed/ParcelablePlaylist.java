/*
 * Moves a SetlistEntity through a Parcel. writeToParcel writes the name, description, timestamp
 * and entry count, then each entry wrapped as a PresetParcelable or SongParcelable. The Parcel
 * constructor reads the same fields back in the same order and unwraps each entry into a new
 * entity. Both sides must stay in step, because a Parcel carries no field names.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A {@link Parcelable} wrapper for a set list and its presets and songs.
 *
 */
public final class ParcelablePlaylist implements Parcelable {

    /**
     * Factory to create {@link ParcelablePlaylist}s from {@link Parcel}s
     */
    public static final Creator<ParcelablePlaylist> CREATOR = new IndexedCreator(19);

    /**
     * The wrapped entity
     */
    public final SetlistEntity playlist;

    /**
     * The read order mirrors writeToParcel exactly. The name goes to the entity's constructor, and
     * the other fields are set afterwards.
     */
    public ParcelablePlaylist(Parcel in) {
        playlist = new SetlistEntity(in.readString());
        playlist.description = in.readString();
        playlist.timestamp = in.readLong();
        int n = in.readInt();
        // This class's loader is used so the wrapper Parcelables in this package can be resolved
        // while unmarshalling.
        final ClassLoader loader = ParcelablePlaylist.class.getClassLoader();
        SetlistEntity list = this.playlist;

        for (int i = 0; i < n; ++i) {
            Parcelable p = in.readParcelable(loader);
            boolean isPreset = p instanceof PresetParcelable;
            if (isPreset) {
                list.add(((PresetParcelable) p).preset);
            } else if (p instanceof SongParcelable) {
                list.add(((SongParcelable) p).song);
            } else {
                final String className = p.getClass().getCanonicalName();
                throw new UnsupportedOperationException("Unknown type " + className);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        SetlistEntity playlist = this.playlist;
        out.writeString(playlist.name);
        out.writeString(playlist.description);
        out.writeLong(playlist.timestamp);
        ArrayList items = playlist.entries;
        // The count comes first so the reader knows how many parcelables follow. For example, two
        // presets and one song write 3, then three wrapped entries.
        out.writeInt(items.size());
        Iterator i = items.iterator();

        while (i.hasNext()) {
            PlaylistItem item = (PlaylistItem) i.next();
            boolean isPreset = item instanceof Preset;
            if (isPreset) {
                out.writeParcelable(new PresetParcelable((Preset) item), flags);
            } else if (item instanceof SongData) {
                out.writeParcelable(new SongParcelable((SongData) item), flags);
            } else {
                // Entries that are neither Preset nor SongData cannot be written and abort the
                // write.
                throw new UnsupportedOperationException("Unknown type " + item.getClass().getCanonicalName());
            }
        }
    }

    /**
     * Wraps the given set without copying it, so later changes to the set appear when it is
     * written.
     */
    public ParcelablePlaylist(SetlistEntity set) {
        playlist = set;
    }
}
