/*
 * A parcelable with no contents: writeToParcel writes nothing, and its CREATOR is a ParcelCreator
 * built with 5.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class EmptyParcelable extends ParcelableBase {

    public static final Parcelable.Creator<EmptyParcelable> CREATOR = new ParcelCreator(5);

    public EmptyParcelable() {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
    }
}
