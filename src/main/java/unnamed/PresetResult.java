/*
 * Carries a Preset back from an editor through a Parcel. It writes the same seven values as
 * PresetParcel, then the uuid, so the preset's identity survives the round trip.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The preset an editor hands back to its caller ("preset_result" extra of the result intent).
 */
public final class PresetResult implements Parcelable {
    public final Preset item;

    public PresetResult(Preset item) {
        this.item = item;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(item.id);
        dest.writeString(item.name);
        dest.writeFloat(item.bpm);
        dest.writeString(item.pattern);
        dest.writeInt(item.beatsPerBar);
        dest.writeInt(item.clicksPerBeat);
        dest.writeString(item.settings);
        // The uuid is written last because the Preset constructor takes only the first seven
        // values. createFromParcel reads it after construction and sets the field.
        dest.writeString(item.uuid);
    }

    public static final Parcelable.Creator<PresetResult> CREATOR = new Parcelable.Creator<PresetResult>() {
        @Override
        public PresetResult createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so the reads follow writeToParcel's order.
            // Moving any write would shift every value after it.
            Preset preset = new Preset(in.readLong(), in.readString(), in.readFloat(), in.readString(), in.readInt(), in.readInt(), in.readString());
            preset.uuid = in.readString();
            return new PresetResult(preset);
        }

        @Override
        public PresetResult[] newArray(int size) {
            return new PresetResult[size];
        }
    };
}
