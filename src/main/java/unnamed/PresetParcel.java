/*
 * Writes a Preset's id, name, bpm, pattern, beats per bar, clicks per beat and settings into a
 * Parcel and rebuilds a Preset from them. Unlike PresetResult, the uuid is not written.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Preset carried in a Bundle ("preset" argument of the metronome tab).
 */
public final class PresetParcel implements Parcelable {
    public final Preset preset;

    public PresetParcel(Preset preset) {
        this.preset = preset;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These writes must stay in the same order as the reads in createFromParcel, because a
        // Parcel holds values by position, not by name.
        dest.writeLong(preset.id);
        dest.writeString(preset.name);
        dest.writeFloat(preset.bpm);
        dest.writeString(preset.pattern);
        dest.writeInt(preset.beatsPerBar);
        dest.writeInt(preset.clicksPerBeat);
        dest.writeString(preset.settings);
    }

    public static final Parcelable.Creator<PresetParcel> CREATOR = new Parcelable.Creator<PresetParcel>() {
        @Override
        public PresetParcel createFromParcel(Parcel in) {
            // Constructor arguments are evaluated left to right, so the reads take the values in
            // write order: long, string, float, string, int, int, string.
            return new PresetParcel(new Preset(in.readLong(), in.readString(), in.readFloat(), in.readString(), in.readInt(), in.readInt(), in.readString()));
        }

        @Override
        public PresetParcel[] newArray(int size) {
            return new PresetParcel[size];
        }
    };
}
