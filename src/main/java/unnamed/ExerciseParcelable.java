/*
 * Packs a saved exercise into a Parcel and rebuilds it. writeToParcel writes the name, uuid, row
 * id, the mute-bar settings and two speed-trainer steps, and CREATOR reads them back in exactly
 * that order into a fresh LoadRequest. Both sides must stay in step field by field: adding,
 * removing or reordering one write without the matching read shifts every later value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries a saved exercise in an intent extra: its name, uuid and row id, the muted bars and both
 * speed trainer steps, so an edited exercise is saved over the stored one. The count-in stays
 * behind (the editor keeps the original's).
 */
public class ExerciseParcelable implements Parcelable {
    public final LoadRequest exercise;

    public ExerciseParcelable(LoadRequest exercise) {
        this.exercise = exercise;
    }

    public static final Creator<ExerciseParcelable> CREATOR = new Creator<ExerciseParcelable>() {
        @Override
        public ExerciseParcelable createFromParcel(Parcel in) {
            // Reading fills the muteBars and speedTrainer objects the new LoadRequest already
            // holds, so the code relies on them being non-null; fields that are not in the parcel
            // keep their defaults.
            LoadRequest exercise = new LoadRequest();
            exercise.name = in.readString();
            String uuid = in.readString();
            // The uuid travels as its string form; a null id is written as a null string and read
            // back as null rather than parsed.
            exercise.id = uuid != null ? java.util.UUID.fromString(uuid) : null;
            exercise.rowId = in.readLong();
            PackedState mute = exercise.muteBars;
            // Booleans travel as ints, written as 1 or 0; any non-zero int reads back as true.
            mute.enabled = in.readInt() != 0;
            // createBooleanArray reads what writeBooleanArray wrote, and a null array, written as
            // length -1, comes back as null.
            mute.enabledModes = in.createBooleanArray();
            mute.playBars = in.readInt();
            mute.mutedBars = in.readInt();
            mute.randomBarFraction = in.readFloat();
            mute.randomBarFadeInMs = in.readLong();
            mute.randomBeatFraction = in.readFloat();
            mute.randomBeatFadeInMs = in.readLong();
            // The first step is read before the second, matching the write order below; both casts
            // need speedTrainer to hold RetryState values.
            readStep(in, (RetryState) exercise.speedTrainer.first);
            readStep(in, (RetryState) exercise.speedTrainer.second);
            return new ExerciseParcelable(exercise);
        }

        @Override
        public ExerciseParcelable[] newArray(int size) {
            return new ExerciseParcelable[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(exercise.name);
        dest.writeString(exercise.id != null ? exercise.id.toString() : null);
        dest.writeLong(exercise.rowId);
        PackedState mute = exercise.muteBars;
        dest.writeInt(mute.enabled ? 1 : 0);
        dest.writeBooleanArray(mute.enabledModes);
        dest.writeInt(mute.playBars);
        dest.writeInt(mute.mutedBars);
        dest.writeFloat(mute.randomBarFraction);
        dest.writeLong(mute.randomBarFadeInMs);
        dest.writeFloat(mute.randomBeatFraction);
        dest.writeLong(mute.randomBeatFadeInMs);
        writeStep(dest, (RetryState) exercise.speedTrainer.first);
        writeStep(dest, (RetryState) exercise.speedTrainer.second);
    }

    // One speed trainer step, in the order readStep reads it.
    public static void writeStep(Parcel dest, RetryState step) {
        // Each step is six ints: two flags as 1 or 0, then seconds, limitBpm, bars and increment.
        dest.writeInt(step.barsMode ? 1 : 0);
        dest.writeInt(step.running ? 1 : 0);
        dest.writeInt(step.seconds);
        dest.writeInt(step.limitBpm);
        dest.writeInt(step.bars);
        dest.writeInt(step.increment);
    }

    /**
     * Overwrites every field of the given step in place, reading the six ints in writeStep's
     * order, and creates nothing.
     */
    public static void readStep(Parcel in, RetryState step) {
        step.barsMode = in.readInt() != 0;
        step.running = in.readInt() != 0;
        step.seconds = in.readInt();
        step.limitBpm = in.readInt();
        step.bars = in.readInt();
        step.increment = in.readInt();
    }
}
