/*
 * Carries a Song through a Parcel. writeToParcel writes the uuid, the title, a count and then
 * count/PresetParcel pairs, and the Parcel constructor reads them back in exactly that order to
 * rebuild the song one section at a time.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelableRequest implements Parcelable {
    public static final Parcelable.Creator<ParcelableRequest> CREATOR = new SavedStateCreator(20);
    public final Song playlist;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Song playlist = this.playlist;
        parcel.writeString(playlist.uuid);
        parcel.writeString(playlist.title);
        // The reader loops this many times, so this value must match the number of pairs written
        // below.
        parcel.writeInt(playlist.sections.size());
        ArrayList copy = playlist.buildRows();
        for(int i = 0; i<copy.size(); i++) {
            SongRow song = (SongRow) copy.get(i);
            parcel.writeInt(song.count);
            parcel.writeParcelable(new PresetParcel(song.libraryItem), flags);
        }
    }

    public ParcelableRequest(Song playlist) {
        this.playlist = playlist;
    }


    public ParcelableRequest(Parcel parcel) {
        // The uuid is read first but is assigned only after the Song has been built from the
        // title, which keeps the reads in the same order as the writes.
        String parsedPlaylist = parcel.readString();
        Song tempPlaylist = new Song(parcel.readString());
        tempPlaylist.uuid = parsedPlaylist;

        int i = parcel.readInt();

        for (int j = 0; j < i; j++) {
            int n = parcel.readInt();
            // This class's loader is used to resolve the PresetParcel.
            PresetParcel songParcel = (PresetParcel) parcel.readParcelable(ParcelableRequest.class.getClassLoader());

            // Each pair read becomes one SongSection holding the preset and its count.
            tempPlaylist.addSection(new SongSection(songParcel.preset, n));
        }

        playlist = tempPlaylist;
    }
}
