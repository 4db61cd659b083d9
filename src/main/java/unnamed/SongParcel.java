/*
 * Writes the song as one JSON string through a new Gson instance and parses it back on read. The
 * Song's Gson-visible fields therefore decide what survives the Bundle round trip.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * A Song carried in a Bundle (export options); the song travels as its Gson JSON form.
 */
public final class SongParcel implements Parcelable {
    public final Song song;

    public SongParcel(Song song) {
        this.song = song;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(song));
    }

    public static final Parcelable.Creator<SongParcel> CREATOR = new Parcelable.Creator<SongParcel>() {
        @Override
        public SongParcel createFromParcel(Parcel in) {
            // The title is read back from the JSON key "name" given by its SerializedName.
            return new SongParcel(new Gson().fromJson(in.readString(), Song.class));
        }

        @Override
        public SongParcel[] newArray(int size) {
            return new SongParcel[size];
        }
    };
}
