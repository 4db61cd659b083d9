/*
 * Both Creator methods switch on kind. Only kind 20 is handled, building a ParcelableRequest or an
 * array of them; any other kind throws IllegalStateException.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator shared by several parcelable classes; kind picks the class it builds.
 */
public final class SavedStateCreator implements Parcelable.Creator {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 20:
                // The parcel must be positioned at data written by ParcelableRequest's own
                // writeToParcel, as the Parcelable contract requires.
                return new ParcelableRequest(parcel);
            default:
                throw new IllegalStateException("no parcelable for kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 20:
                return new ParcelableRequest[size];
            default:
                throw new IllegalStateException("no parcelable for kind " + kind);
        }
    }
}
