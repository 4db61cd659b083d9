/*
 * Holds three floats, a list and a flag for a view, written into a Parcel when the view's state is
 * saved.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

public final class ViewSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<ViewSavedState> CREATOR = new ParcelableCreator(11);
    public float offset;
    public float scrollPosition;
    public float zoomLevel;
    public ArrayList markers;
    public boolean expanded;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeFloat(this.scrollPosition);
        parcel.writeFloat(this.zoomLevel);
        parcel.writeList(this.markers);
        parcel.writeFloat(this.offset);
        // The flag is written last as a one-element array, after scrollPosition, zoomLevel,
        // markers and offset; any reader must follow this order.
        parcel.writeBooleanArray(new boolean[]{this.expanded});
    }

    public ViewSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    public ViewSavedState(Parcel parcel) {
        super(parcel);
    }
}
