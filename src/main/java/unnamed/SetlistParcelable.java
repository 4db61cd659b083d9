package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A setlist being edited, kept across recreation of the setlist editor: its header (name, id, key)
 * and its presets in order.
 */
public final class SetlistParcelable implements Parcelable {
    public final Setlist setlist;

    public SetlistParcelable(Setlist setlist) {
        this.setlist = setlist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        SetlistHeader header = setlist.header;
        dest.writeString(header.name);
        dest.writeLong(header.id);
        dest.writeString(header.key);
        // Only Preset entries are collected, so songs are not carried across, and the count
        // written next is the preset count.
        ArrayList presets = new ArrayList();
        for (Object item : setlist.items) {
            if (item instanceof Preset) {
                presets.add(new PresetParcel((Preset) item));
            }
        }
        dest.writeInt(presets.size());
        for (Object parcel : presets) {
            ((PresetParcel) parcel).writeToParcel(dest, flags);
        }
    }

    public static final Parcelable.Creator<SetlistParcelable> CREATOR = new Parcelable.Creator<SetlistParcelable>() {
        @Override
        public SetlistParcelable createFromParcel(Parcel in) {
            SetlistHeader header = new SetlistHeader(in.readString());
            header.id = in.readLong();
            header.key = in.readString();
            int count = in.readInt();
            ArrayList items = new ArrayList(count);
            for (int i = 0; i < count; i++) {
                // Each PresetParcel reads its own fields from the same parcel, so it consumes
                // exactly what its writeToParcel wrote.
                items.add(PresetParcel.CREATOR.createFromParcel(in).preset);
            }
            // The rebuilt Setlist takes its id from the header again, so a header id of 0 restores
            // as a null id.
            return new SetlistParcelable(new Setlist(header, items));
        }

        @Override
        public SetlistParcelable[] newArray(int size) {
            return new SetlistParcelable[size];
        }
    };
}
