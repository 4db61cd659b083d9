/*
 * View saved state that adds nothing to AbsSavedState; every constructor ends in a base
 * constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

public class SavedViewState extends AbsSavedState {
    public static final Creator<SavedViewState> CREATOR = new SavedStateCreator(23);

    public SavedViewState() {
        super(AbsSavedState.EMPTY_STATE);
    }

    public SavedViewState(Parcel source) {
        super(source);
    }

    /**
     * The int is ignored, so reading is the same as the single-parcel form.
     */
    public SavedViewState(Parcel source, int ignored) {
        this(source);
    }

    public SavedViewState(Parcelable superState) {
        super(superState);
    }
}
