/*
 * Turns each sign-in change into a live list of the current account's saved exercises. invoke
 * reads the account, builds a LiveData over the exercises table with AccountSyncQueries, and maps
 * every emitted row list to LoadRequests sorted in the user's chosen order. The store supplies the
 * Context as primary and the MetronomeDb as secondary, so both must be set before invoke runs.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.melvario.metronome.persistence.MetronomeDb;
import com.melvario.metronome.persistence.RExercise;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Kind 2 (LoadExerciseActivity): for each sign-in state, the saved exercises of the account then
 * signed in, as LoadRequests in the list's sort order. The rows are read again whenever the
 * exercises table changes.
 */
public final class ExerciseMapper implements Function1 {
    public final MultiTypeHolder store;
    public final int kind;

    public ExerciseMapper(MultiTypeHolder store, int kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object signedIn) {
        // The account is looked up on every sign-in change, so the list follows the account.
        AccountRef account = store.getCurrentUserId();
        MetronomeDb db = (MetronomeDb) store.secondary;
        // The false argument runs the query outside a transaction, and every change to the
        // exercises table runs it again and emits a new row list.
        LiveData rows = db.getInvalidationTracker().createLiveData(new String[]{"exercises"}, false, new AccountSyncQueries(account, 11));
        final Context context = (Context) store.primary;
        return Transformations.map(rows, new Function1() {
            @Override
            public Object invoke(Object value) {
                List<RExercise> list = (List<RExercise>) value;
                // A null row list becomes an empty list that is still sorted and returned, so
                // observers always receive a list.
                ArrayList exercises = new ArrayList(list != null ? list.size() : 0);
                if (list != null) {
                    for (RExercise row : list) {
                        LoadRequest exercise = PlatformUtils.toExerciseDescriptor(row, true);
                        // The stored row's id is kept on the request beside its uuid.
                        exercise.rowId = row.id;
                        exercises.add(exercise);
                    }
                }
                // The order is read from the context on every emission, so a changed sort order
                // takes effect at the next table change.
                SortOrderObserver.sort(exercises, SortOrderObserver.currentOrder(context));
                return exercises;
            }
        });
    }
}
