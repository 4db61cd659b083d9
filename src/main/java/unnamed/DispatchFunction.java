/*
 * Packs many small one-argument functions into one Function1 class: the id picks a case, and each
 * case casts the stored target and the argument to the types it needs. Cases render collection
 * elements, mark a disk cache's journal as failed, prune day-keyed preference sets, compare a
 * calendar with a JSON timestamp, and filter an index. Others complete a deferred, store a
 * callback, run a Function0, look up an account id in SQLite, post to LiveData, or forward to ad
 * SDK helpers. Any Throwable, checked or not, leaves invoke unwrapped.
 */
package unnamed;

import android.view.View;

import com.inmobi.media.B6;
import com.inmobi.media.Ej;
import com.inmobi.media.Hg;
import com.inmobi.media.Mj;
import com.inmobi.media.Of;
import com.inmobi.media.S5;
import com.inmobi.media.U7;
import com.inmobi.media.Up;
import com.inmobi.media.X;

import java.util.Collections;
import java.util.Objects;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.internal.cache.DiskLruCache;

import org.json.JSONObject;

public final class DispatchFunction implements kotlin.jvm.functions.Function1 {
    public final int id;
    public final Object target;

    /**
     * Fixes id at 5, so invoking the function completes the given deferred with null and returns
     * Unit.
     */
    public DispatchFunction(kotlinx.coroutines.CompletableDeferred call, kotlinx.coroutines.DisposableHandle owner) {
        this.id = 5;
        this.target = call;
    }

    /**
     * The target must have the type that the chosen case casts to; a mismatch throws
     * ClassCastException when invoke runs, not here.
     */
    public DispatchFunction(Object object, int id) {
        this.id = id;
        this.target = object;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.id) {
                case 0: {
                    kotlin.collections.AbstractCollection self = (kotlin.collections.AbstractCollection) this.target;
                    // Renders one collection element, and prints the placeholder when the
                    // collection contains itself, so its text form does not recurse without end.
                    return obj == self ? "(this Collection)" : String.valueOf(obj);
                }
                case 1: {
                    DiskLruCache cache = (DiskLruCache) this.target;
                    // hasJournalErrors is private to OkHttp's DiskLruCache, so it is set reflectively.
                    java.lang.reflect.Field journalErrors = DiskLruCache.class.getDeclaredField("hasJournalErrors");
                    journalErrors.setAccessible(true);
                    // Returns Unit once the flag is set; the checked exceptions from the
                    // reflective lookup escape through sneakyThrow.
                    journalErrors.setBoolean(cache, true);
                    return kotlin.Unit.INSTANCE;
                }
                case 2: {
                    DayTracker tracker = (DayTracker) this.target;
                    androidx.datastore.preferences.core.MutablePreferences prefs = (androidx.datastore.preferences.core.MutablePreferences) obj;
                    // The count entry holds a Long, so the Set check below keeps it out of the
                    // pruning loop.
                    androidx.datastore.preferences.core.Preferences.Key countKey = DayTracker.DAY_COUNT_KEY;
                    Map entries = prefs.asMap();
                    long j = 0L;
                    // Each day set keeps only today's entry; sets without it are dropped.
                    for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
                        if (!(entry.getValue() instanceof Set)) {
                            continue;
                        }
                        androidx.datastore.preferences.core.Preferences.Key key = (androidx.datastore.preferences.core.Preferences.Key) entry.getKey();
                        Set set = (Set) entry.getValue();
                        // Today's string is taken fresh for each entry. Example: with three sets
                        // of which two contain today's string, both become a set holding only that
                        // string, the third is removed and the count becomes 2.
                        String str = tracker.dayString(System.currentTimeMillis());
                        if (set.contains(str)) {
                            Object[] objArr = {str};
                            // Builds the unmodifiable one-element set that replaces the entry.
                            HashSet hashSet = new HashSet(1);
                            int i = 0;
                            while (i < 1) {
                                Object element = objArr[i];
                                Objects.requireNonNull(element);
                                if (hashSet.add(element)) {
                                    i++;
                                } else {
                                    Errors.illegalArgument(element, "duplicate element: ");
                                    return null;
                                }
                            }
                            prefs.set(key, Collections.unmodifiableSet(hashSet));
                            j++;
                        } else {
                            // remove() checks that the preferences are still mutable first.
                            prefs.remove(key);
                        }
                    }
                    // When no set is kept, the count key is removed rather than stored as 0.
                    if (j == 0) {
                        prefs.remove(countKey);
                    } else {
                        prefs.set(countKey, j);
                    }
                    return null;
                }
                case 3: {
                    Calendar calendar = (Calendar) this.target;
                    JSONObject jsonEntry = (JSONObject) obj;
                    Calendar calendar2 = null;
                    String optString = jsonEntry.optString("timestamp");
                    // An empty timestamp is treated like a missing one.
                    if (optString.length() <= 0) {
                        optString = null;
                    }
                    if (optString != null) {
                        try {
                            Calendar instance = Calendar.getInstance();
                            // Locale.ENGLISH keeps parsing independent of the device locale; a
                            // ParseException leaves calendar2 null.
                            Date parse = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.ENGLISH).parse(optString);
                            parse.getClass();
                            instance.setTime(parse);
                            calendar2 = instance;
                        } catch (ParseException unused) {
                        }
                    }
                    // Calendar.after returns false for a null argument, so an entry with no usable
                    // timestamp gives false; otherwise the result is true only when the target is
                    // later than the entry's time.
                    return Boolean.valueOf(calendar.after(calendar2));
                }
                case 4:
                    return ((IndexFilter) this.target).accepts((Integer) obj);
                case 5:
                    ((kotlinx.coroutines.CompletableDeferred) this.target).complete(null);
                    return kotlin.Unit.INSTANCE;
                case 6:
                    ((CallbackHolder) this.target).callback = (EventCallback) Objects.requireNonNull((EventCallback) obj);
                    return kotlin.Unit.INSTANCE;
                case 7:
                    return ((kotlin.jvm.functions.Function0) this.target).invoke();
                case 8:
                    return S5.a((S5) this.target, (Throwable) obj);
                case 9: {
                    FirebaseId userKey = (FirebaseId) this.target;
                    androidx.sqlite.SQLiteStatement statement = ((androidx.sqlite.SQLiteConnection) obj).prepare("SELECT accountId FROM users WHERE firebaseId = ? LIMIT 1");
                    try {
                        String firebaseId = userKey == null ? null : userKey.id;
                        // A null key or id binds SQL NULL, and since NULL equals nothing in SQL,
                        // no row matches and the result is null.
                        if (firebaseId == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindText(1, firebaseId);
                        }
                        // A NULL accountId column gives an AccountRef holding null.
                        return statement.step() ? new AccountRef(statement.isNull(0) ? null : statement.getText(0)) : null;
                    } finally {
                        // Closing in finally releases the statement both on return and on an
                        // exception.
                        statement.close();
                    }
                }
                case 10:
                    ((androidx.lifecycle.MutableLiveData) this.target).setValue(obj);
                    return kotlin.Unit.INSTANCE;
                case 11:
                    // Cases 11 through 20 only cast the target and the argument and hand them to
                    // static helpers of the ad SDK, so the behaviour lives in those helpers.
                    return U7.a((Hg) this.target, (Ej) obj);
                case 12:
                    return Up.b((View) this.target, (Mj) obj);
                case 13:
                    return com.inmobi.media.a0.a((com.inmobi.media.a0) this.target, (X) obj);
                case 14:
                    return com.inmobi.media.df.a((com.inmobi.media.uf) this.target, (Short) obj);
                case 15:
                    return com.inmobi.media.hc.a((com.inmobi.media.ic) this.target, (X) obj);
                case 16:
                    return com.inmobi.media.ib.a((com.inmobi.media.ib) this.target, (B6) obj);
                case 17:
                    return com.inmobi.media.r6.a((com.inmobi.media.r6) this.target, (JSONObject) obj);
                case 18:
                    return com.inmobi.media.ub.a((com.inmobi.media.ub) this.target, (Of) obj);
                case 19:
                    return com.inmobi.media.v6.a((com.inmobi.media.v6) this.target, (String) obj);
                default:
                    // Every id not matched above, including negative ones, lands here.
                    return com.inmobi.media.w6.a((com.inmobi.media.w6) this.target, (JSONObject) obj);
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; writing throw here only tells the compiler that this path
            // ends.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
