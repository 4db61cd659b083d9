package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries a saved exercise in an intent extra.
 */
public class ExerciseParcelable implements Parcelable {
    public final LoadRequest exercise;

    public ExerciseParcelable(LoadRequest exercise) {
        this.exercise = exercise;
    }

    public static final Creator<ExerciseParcelable> CREATOR = new Creator<ExerciseParcelable>() {
        @Override
        public ExerciseParcelable createFromParcel(Parcel in) {
            LoadRequest exercise = new LoadRequest();
            exercise.name = in.readString();
            return new ExerciseParcelable(exercise);
        }

        @Override
        public ExerciseParcelable[] newArray(int size) {
            return new ExerciseParcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(exercise.name);
    }
}
