/*
 * Wraps an ArrayList in a zzewq, passing null in place of an empty list, through one shared
 * stateless INSTANCE.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzewq;
import com.google.android.gms.internal.ads.zzgub;

import java.util.ArrayList;

public final class EmptyListToNullFunction
        implements zzgub {
    public static final EmptyListToNullFunction INSTANCE = new EmptyListToNullFunction();

    @Override
    public final Object apply(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        // A non-empty list passes unchanged.
        return new zzewq(true != arrayList.isEmpty() ? arrayList : null);
    }
}
