/*
 * A metadata frame that pairs a string id with a byte array and travels through a Parcel as the id
 * followed by the bytes. The Parcel constructor reads in the same order that writeToParcel writes,
 * so the two must change together. Equality and hashing cover both the id and the array contents.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ByteArrayParcelable extends MetadataFrame {

    public static final Parcelable.Creator<ByteArrayParcelable> CREATOR = new FrameCreator(12);

    public final byte[] data;

    public ByteArrayParcelable(Parcel parcel) {
        super(parcel.readString());
        data = parcel.createByteArray();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class<?> cls = obj.getClass();
            // Only an object of exactly this class can be equal; the array is compared element by
            // element.
            if (ByteArrayParcelable.class == cls) {
                ByteArrayParcelable byteArrayParcelable = (ByteArrayParcelable) obj;
                if (id.equals(byteArrayParcelable.id) && Arrays.equals(data, byteArrayParcelable.data)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(data) + ReasonMapper.combineHash(527, 31, id);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeByteArray(data);
    }

    public ByteArrayParcelable(String id, byte[] bytes) {
        super(id);
        data = bytes;
    }
}
