/*
 * One class implements many small callback interfaces, and the kind field selects the behavior of
 * the methods that switch on it. Kinds 0 and 1 filter songs and setlists by exact name, and any
 * other kind filters presets by substring. Other kinds pick which row holder createViewHolder
 * builds and how getKey extracts an identity. The remaining methods ignore kind: they format
 * decibels, match value sequences, unwrap a task result, or return fixed platform values.
 */
package unnamed;

import android.adservices.topics.TopicsManager;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvario.metronome.R;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class TypedAdapterHelper implements ListChangeListener, ProgressListener, DecibelFormatter, ValueMatcher, FilterMatcher, InsetsApplier, ValueTransformer, Continuation, ObjectCallback, RecordSink, TaskResultHandler {
    public final int kind;

    public TypedAdapterHelper(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        ObjectHolder holder = (ObjectHolder) obj;
        // getClass() throws a NullPointerException if holder.value is null. Nothing else is done
        // with the value.
        holder.value.getClass();
    }

    @Override
    public final Object apply(Object obj) {
        return (ResultHolder) obj;
    }

    @Override
    public final androidx.core.view.WindowInsetsCompat onApplyInsets(View view, androidx.core.view.WindowInsetsCompat insets) {
        // The given insets are ignored and the shared CONSUMED is always returned.
        return androidx.core.view.WindowInsetsCompat.CONSUMED;
    }

    @Override
    public final String formatDecibels(float f) {
        // One decimal place in the default locale, so 3.14159 becomes "3.1 db", or "3,1 db" in a
        // locale that uses a comma.
        return String.format(Locale.getDefault(), "%.1f db", Float.valueOf(f));
    }

    @Override
    public final boolean matchesFilter(Object obj, String str) {
        switch (this.kind) {
            case 0:
                return android.text.TextUtils.equals(((SongData) obj).name, str);
            case 1:
                return android.text.TextUtils.equals(((SetlistEntity) obj).name, str);
            default:
                // Presets match case-insensitively by substring, so the name "Rock Beat" matches
                // the filter "ro". Songs and setlists need an exactly equal name.
                return ((Preset) obj).name.toLowerCase(Locale.getDefault()).contains(str.toLowerCase(Locale.getDefault()));
        }
    }

    @Override
    public final boolean matches(int i, int i2, int i3, int i4, int i5) {
        // True for exactly two fixed sequences of i2 to i4. The i5 check is skipped when i is 2.
        return i2 == 67 && i3 == 79 && i4 == 77 && (i5 == 77 || i == 2) || i2 == 77 && i3 == 76 && i4 == 76 && (i5 == 84 || i == 2);
    }

    @Override
    public final ViewHolderBinder createViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        switch (this.kind) {
            case 8:
                return new ListHeaderHolder(layoutInflater, viewGroup);
            case 10:
                return new CollectionRowHolder(layoutInflater, viewGroup);
            case 12:
                return new NavigationStateFactory.PlainRowHolder(layoutInflater, viewGroup, R.layout.library_placeholder_row);
            // Any kind other than 8, 10 or 12 gets the divider row layout.
            default:
                return new NavigationStateFactory.PlainRowHolder(layoutInflater, viewGroup, R.layout.library_divider_row);
        }
    }

    @Override
    public final Object getKey(Object obj) {
        switch (this.kind) {
            case 9:
                ((CollectionsTip) obj).getClass();
                return "collections_tip";
            case 11:
                return ((ItemRef) obj).id;
            case 13:
                return (String) obj;
            case 20:
                return ((Preset) obj).id;
            case 21:
                return ((Preset) obj).id;
            case 22:
                return ((SetlistEntity) obj).id;
            // Any kind not listed, including 0, treats the item as SongData and uses its id.
            default:
                return ((SongData) obj).id;
        }
    }

    @Override
    public final void onListChanged(ArrayList arrayList) {
    }

    @Override
    public final void write(long j, MetadataRecord record) {
    }

    @Override
    public final Object then(Task task) {
        // A failed task passes its exception on. A success with an empty list gives null, and
        // otherwise the first element, cast to String.
        if (!task.isSuccessful()) {
            return Tasks.forException(task.getException());
        }
        List list = (List) task.getResult();
        if (list.isEmpty()) {
            return Tasks.forResult(null);
        }
        return Tasks.forResult((String) list.get(0));
    }

    public static TopicsManager getTopicsManager(Object obj) {
        return (TopicsManager) obj;
    }

    public static Bitmap.Config getPreferredConfig() {
        return Bitmap.Config.RGBA_F16;
    }

    public static Class getManagerClass() {
        return TopicsManager.class;
    }

    public static void throwWithDetails(Object first, Object second, String message) throws CodedException {
        // The text is the message followed directly by first and then second, with no separator.
        // For example, "x=", 1 and 2 give "x=12", and the exception is thrown with code 3.
        throw new CodedException(3, new StringBuilder(message).append(first).append(second).toString());
    }
}
