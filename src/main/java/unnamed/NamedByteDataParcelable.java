package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * A name paired with a byte array that travels through a Parcel: the name is written first, then
 * the bytes. Equality and hashing use the name and the array contents, not the array reference.
 */
public final class NamedByteDataParcelable extends NamedBaseItem {
    public static final Parcelable.Creator<NamedByteDataParcelable> CREATOR = new ParcelCreator(12);
    public final byte[] data;

    public NamedByteDataParcelable(Parcel parcel) {
        super(parcel.readString());
        // The Parcel constructor reads in the same order that writeToParcel writes, string then
        // bytes. Changing one side without the other misreads the data.
        byte[] createByteArray = parcel.createByteArray();
        int sdkInt = VersionConstants.SDK_INT;
        this.data = createByteArray;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && NamedByteDataParcelable.class == obj.getClass()) {
            NamedByteDataParcelable namedByteDataParcelable = (NamedByteDataParcelable) obj;
            // Arrays.equals compares contents, so two separate arrays holding the same bytes count
            // as equal.
            if (this.name.equals(namedByteDataParcelable.name) && Arrays.equals(this.data, namedByteDataParcelable.data)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = this.name;
        // Uses Arrays.hashCode so that equal contents give equal hashes, which matches equals.
        return Arrays.hashCode(this.data) + FormatUtils.mixHash(527, 31, str);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
        parcel.writeByteArray(this.data);
    }

    public NamedByteDataParcelable(String str, byte[] data) {
        super(str);
        this.data = data;
    }
}
