/*
 * Saves three ints after the parent state in a Parcel, and restores them by reading them back in
 * the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends ParcelableState {
  public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator(0);
  public int first;
  public int second;
  public int third;

  public SavedState(Parcel parcel) {
    super(parcel, 0);
    // Reads must follow the write order in writeToParcel, parent state first, or the values are
    // swapped or misread.
    this.first = parcel.readInt();
    this.second = parcel.readInt();
    this.third = parcel.readInt();
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    super.writeToParcel(parcel, flags);
    parcel.writeInt(this.first);
    parcel.writeInt(this.second);
    parcel.writeInt(this.third);
  }

  /**
   * An empty state for saving, with all three values 0 until assigned.
   */
  public SavedState() {}
}
