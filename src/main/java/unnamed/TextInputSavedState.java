/*
 * Parcelable saved state holding an error text and an errorEnabled flag on top of the parent's
 * state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class TextInputSavedState extends AbsSavedState {
    public static final Parcelable.Creator<TextInputSavedState> CREATOR = new SavedStateCreator(14);
    public CharSequence errorText;
    public boolean errorEnabled;

    /**
     * Reads in the order writeToParcel writes: parent state, then text, then an int where 1 means
     * enabled.
     */
    public TextInputSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        errorText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source);
        errorEnabled = source.readInt() == 1;
    }

    @Override
    public final String toString() {
        return "TextInputLayout.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " error=" + errorText + "}";
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        TextUtils.writeToParcel(errorText, dest, flags);
        // The flag is written as 1 or 0.
        dest.writeInt(errorEnabled ? 1 : 0);
    }

    /**
     * Leaves errorText null and errorEnabled false for the caller to fill.
     */
    public TextInputSavedState(Parcelable superState) {
        super(superState);
    }
}
