/*
 * Holds a pts adjustment, an identifier and a byte payload, and moves them through a Parcel in a
 * fixed order. toString shows the two numbers but not the payload.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class PrivateCommand extends SpliceCommand2 {
    public static final Parcelable.Creator<PrivateCommand> CREATOR = new eo1(26);
    public final long ptsAdjustment;
    public final long identifier;
    public final byte[] c;

    /**
     * Reads two longs and then the byte array, in the same order writeToParcel writes them.
     * Changing one order without the other would mix up the fields.
     */
    public PrivateCommand(Parcel parcel) {
        this.ptsAdjustment = parcel.readLong();
        this.identifier = parcel.readLong();
        byte[] bytes = parcel.createByteArray();
        int ignored = m84.a;
        this.c = bytes;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SCTE-35 PrivateCommand { ptsAdjustment=");
        sb.append(this.ptsAdjustment);
        sb.append(", identifier= ");
        return Geometry.p(sb, this.identifier, " }");
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.ptsAdjustment);
        parcel.writeLong(this.identifier);
        parcel.writeByteArray(this.c);
    }

    /**
     * The parameters come in the reverse of the field order: payload first, then identifier, then
     * pts adjustment.
     */
    public PrivateCommand(byte[] c, long identifier, long ptsAdjustment) {
        this.ptsAdjustment = ptsAdjustment;
        this.identifier = identifier;
        this.c = c;
    }
}
