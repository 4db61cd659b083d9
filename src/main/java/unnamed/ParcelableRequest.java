package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelableRequest implements Parcelable {
    public static final Parcelable.Creator<ParcelableRequest> CREATOR = new SavedStateCreator(20);
    public final Playlist playlist;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Playlist playlist = this.playlist;
        parcel.writeString(playlist.tag);
        parcel.writeString(playlist.name);
        // The reader trusts this count. It must equal the number of rows the loop below writes.
        parcel.writeInt(playlist.entries.size());
        ArrayList copy = playlist.entryList();
        for(int i = 0; i<copy.size(); i++) {
            SongRow song = (SongRow) copy.get(i);
            parcel.writeInt(song.index);
            parcel.writeParcelable(new SongParcel(song.item), flags);
        }
    }

    public ParcelableRequest(Playlist playlist) {
        this.playlist = playlist;
    }


    public ParcelableRequest(Parcel parcel) {
        // The tag is written first, so it is read first, before the name.
        String parsedPlaylist = parcel.readString();
        Playlist tempPlaylist = new Playlist(parcel.readString());
        tempPlaylist.tag = parsedPlaylist;

        int i = parcel.readInt();

        for (int j = 0; j < i; j++) {
            int n = parcel.readInt();
            // This class's loader is used to resolve the SongParcel.
            SongParcel songParcel = (SongParcel) parcel.readParcelable(ParcelableRequest.class.getClassLoader());

            tempPlaylist.addEntry(new SongRow(songParcel.item, n));
        }

        playlist = tempPlaylist;
    }
}
