/*
 * TextPair that can travel in a Parcel; the Parcel constructor leaves the reading to TextPair.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 该类为可支持序列化传输的文本对结构记录
 */
public final class ParcelableTextPair extends TextPair {
   /**
    * Android looks up this static CREATOR field by name when it rebuilds instances from a Parcel.
    */
   public static final Parcelable.Creator<ParcelableTextPair> CREATOR;

    public ParcelableTextPair(String first, String second) {
        super(first, second);
    }

    public ParcelableTextPair(Parcel parcel) {
        super(parcel);
    }

    static {
        CREATOR = new IndexedCreator(14);
    }

}
