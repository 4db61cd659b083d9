/*
 * Holds the lookup data of an MLLT frame. It carries the byte and millisecond spacing between
 * references, the bit count for byte deviations and two per-reference deviation arrays. As a
 * Parcelable, writeToParcel writes the three ints and then the two arrays, and the Parcel
 * constructor reads them back in that same order; the two must stay in step. Equality and hashing
 * compare array contents, not array references.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/** MLLT (MPEG location lookup table) frame. */
public final class MpegLocationLookupTableFrame extends NamedBaseItem {

  /**
   * The Parcelable creator comes from IndexedCreator.
   */
  public static final Parcelable.Creator<MpegLocationLookupTableFrame> CREATOR =
          new IndexedCreator(9);

  public final int bytesBetweenReferences;
  public final int millisecondsBetweenReferences;
  public final int bitsForBytesDeviation;
  public final int[] bytesDeviations;
  public final int[] millisecondsDeviations;

  /**
   * Arrays are stored as passed, without copying, so later changes by the caller show through.
   */
  public MpegLocationLookupTableFrame(
          int bytesBetweenReferences,
          int millisecondsBetweenReferences,
          int bitsForBytesDeviation,
          int[] bytesDeviations,
          int[] millisecondsDeviations) {
    super("MLLT");
    this.bytesBetweenReferences = bytesBetweenReferences;
    this.millisecondsBetweenReferences = millisecondsBetweenReferences;
    this.bitsForBytesDeviation = bitsForBytesDeviation;
    this.bytesDeviations = bytesDeviations;
    this.millisecondsDeviations = millisecondsDeviations;
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them; reordering either side corrupts
   * every later field.
   */
  public MpegLocationLookupTableFrame(Parcel in) {
    super("MLLT");
    bytesBetweenReferences = in.readInt();
    millisecondsBetweenReferences = in.readInt();
    bitsForBytesDeviation = in.readInt();
    bytesDeviations = in.createIntArray();
    millisecondsDeviations = in.createIntArray();
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    MpegLocationLookupTableFrame other = (MpegLocationLookupTableFrame) obj;
    return bytesBetweenReferences == other.bytesBetweenReferences
            && millisecondsBetweenReferences == other.millisecondsBetweenReferences
            && bitsForBytesDeviation == other.bitsForBytesDeviation
            && Arrays.equals(bytesDeviations, other.bytesDeviations)
            && Arrays.equals(millisecondsDeviations, other.millisecondsDeviations);
  }

  @Override
  public int hashCode() {
    // Folds each field in with factor 31 from seed 17. Arrays.hashCode matches the Arrays.equals
    // used in equals, so equal frames hash alike.
    int result = 17;
    result = 31 * result + bytesBetweenReferences;
    result = 31 * result + millisecondsBetweenReferences;
    result = 31 * result + bitsForBytesDeviation;
    result = 31 * result + Arrays.hashCode(bytesDeviations);
    result = 31 * result + Arrays.hashCode(millisecondsDeviations);
    return result;
  }

  @Override
  public int describeContents() {
    // The parcel holds only ints and int arrays, with no file descriptors, so no content flags are
    // set.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(bytesBetweenReferences);
    dest.writeInt(millisecondsBetweenReferences);
    dest.writeInt(bitsForBytesDeviation);
    // writeIntArray records the length before the elements, which createIntArray uses to size the
    // array on reading.
    dest.writeIntArray(bytesDeviations);
    dest.writeIntArray(millisecondsDeviations);
  }
}
