/*
 * Implements a Kotlin Function1 whose invoke applies its argument to a fixed owner in the way
 * chosen by a fixed kind. Kinds cover collection element text, flagging an OkHttp DiskLruCache
 * journal, pruning day sets in DataStore preferences, comparing a calendar with a JSON timestamp,
 * completing a deferred, storing a database, running a Function0, looking up an account by
 * Firebase id, posting to LiveData, and handing off to InMobi helpers. Any Throwable a branch
 * raises is rethrown without wrapping.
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

/**
 * owner must be the type the kind's branch casts it to, and obj the type that branch expects; a
 * mismatch surfaces as a ClassCastException from invoke.
 */
public final class DispatchFunction2 implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object owner;

    /**
     * The handle is not kept; this constructor always yields kind 5, which completes the deferred
     * with null.
     */
    public DispatchFunction2(kotlinx.coroutines.CompletableDeferred state, kotlinx.coroutines.DisposableHandle handle) {
        this.kind = 5;
        this.owner = state;
    }

    public DispatchFunction2(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            final Object invoke;
            int kind = this.kind;
            final kotlin.Unit unit = kotlin.Unit.INSTANCE;
            final Object target = this.owner;
            switch (kind) {
                case 0:
                    // Kind 0 formats one element of the owner collection; the identity check
                    // prints the collection itself as "(this Collection)" instead of passing it to
                    // String.valueOf.
                    if (obj == (kotlin.collections.AbstractCollection) target) {
                        invoke = "(this Collection)";
                    } else {
                        invoke = String.valueOf(obj);
                    }
                    break;
                case 1:
                    // hasJournalErrors is private to OkHttp's DiskLruCache, so it is set reflectively.
                    java.lang.reflect.Field journalErrors = DiskLruCache.class.getDeclaredField("hasJournalErrors");
                    journalErrors.setAccessible(true);
                    journalErrors.setBoolean(target, true);
                    invoke = unit;
                    break;
                case 2: {
                    // Kind 2 keeps only today's day string in each string-set preference: sets
                    // without it are removed, sets with it are replaced by a one-element set, and
                    // the number kept is stored under DAY_COUNT_KEY. For example, sets {today,
                    // yesterday} and {yesterday} end as one set {today} and a count of 1.
                    DayTracker counter = (DayTracker) target;
                    androidx.datastore.preferences.core.MutablePreferences prefs = (androidx.datastore.preferences.core.MutablePreferences) obj;
                    androidx.datastore.preferences.core.Preferences.Key countKey = DayTracker.DAY_COUNT_KEY;
                    Map map = prefs.asMap();
                    long count = 0L;
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        // Non-set values are skipped, including the Long count stored under
                        // DAY_COUNT_KEY.
                        if (!(entry.getValue() instanceof Set)) {
                            continue;
                        }
                        androidx.datastore.preferences.core.Preferences.Key key = (androidx.datastore.preferences.core.Preferences.Key) entry.getKey();
                        Set value = (Set) entry.getValue();
                        String today = counter.dayString(System.currentTimeMillis());
                        if (!value.contains(today)) {
                            // remove() checks that the preferences are still mutable first.
                            prefs.remove(key);
                            continue;
                        }
                        HashSet set = new HashSet<>(1);
                        Objects.requireNonNull(today);
                        if (!set.add(today)) {
                            EventType.failWithValue(today, "duplicate element: ");
                            return null;
                        }
                        prefs.set(key, Collections.unmodifiableSet(set));
                        count += 1L;
                    }
                    // A zero count deletes the key rather than storing 0.
                    if (count == 0L) {
                        prefs.remove(countKey);
                    } else {
                        prefs.set(countKey, count);
                    }
                    invoke = null;
                    break;
                }
                case 3: {
                    Calendar reference = (Calendar) target;
                    // Kind 3 reports whether the reference calendar is after the event's
                    // "timestamp"; obj must be a CrashReportJson for the cast to succeed.
                    JSONObject event = (CrashReportJson) obj;

                    String optString = event.optString("timestamp");
                    Calendar cal = null;
                    // optString returns an empty string for a missing key, so absent and empty
                    // timestamps both end up null here.
                    if (optString.length() <= 0) {
                        optString = null;
                    }
                    if (optString != null) {
                        try {
                            Calendar instance = Calendar.getInstance();
                            // The pattern needs milliseconds and a trailing zone offset such as
                            // .123+0000; a new formatter is built on each call.
                            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.ENGLISH)
                                    .parse(optString);
                            instance.setTime(date);
                            cal = instance;
                        } catch (ParseException e) {
                            // an unparseable timestamp counts as missing
                            cal = null;
                        }
                    }
                    // Calendar.after returns false for a non-Calendar argument, so a missing,
                    // empty or unparseable timestamp yields false.
                    return reference.after(cal);
                }
                case 4:
                    // Kind 4 returns the filter's boxed decision for the given Integer.
                    invoke = ((IndexFilter) target).accepts((Integer) obj);
                    break;
                case 5:
                    ((kotlinx.coroutines.CompletableDeferred) target).complete(null);
                    invoke = unit;
                    break;
                case 6:
                    // Kind 6 stores the given database on the ControlHolder owner.
                    androidx.sqlite.db.SupportSQLiteDatabase connection = (androidx.sqlite.db.SupportSQLiteDatabase) obj;

                    ((ControlHolder) target).database = connection;

                    invoke = unit;
                    break;
                case 7:
                    // Kind 7 ignores obj and returns whatever the owned Function0 returns.
                    return ((kotlin.jvm.functions.Function0) target).invoke();
                case 8:
                    return S5.a((S5) target, (Throwable) obj);
                case 9: {
                    final FirebaseId firebaseIdArg = (FirebaseId) target;
                    // Kind 9 prepares a single-row lookup of accountId by firebaseId; it returns
                    // an AccountRef when a row matches and null otherwise.
                    androidx.sqlite.SQLiteStatement statement = ((androidx.sqlite.SQLiteConnection) obj).prepare("SELECT accountId FROM users WHERE firebaseId = ? LIMIT 1");
                    try {
                        String firebaseId;
                        // A null FirebaseId or a null id binds SQL NULL; since "= NULL" is never
                        // true in SQL, that lookup matches no row and returns null.
                        if (firebaseIdArg == null) {
                            firebaseId = null;
                        } else {
                            firebaseId = firebaseIdArg.id;
                        }
                        if (firebaseId == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindText(1, firebaseId);
                        }
                        if (statement.step()) {
                            String accountId = null;
                            // A row whose accountId is NULL still yields an AccountRef holding null. Only
                            // an absent row yields null.
                            if (!(statement.isNull(0))) {
                                accountId = statement.getText(0);
                            }
                            invoke = new AccountRef(accountId);
                        } else {
                            invoke = null;
                        }
                    } catch (Throwable th) {
                        // The statement is closed here on the failure path and below on the
                        // success path, so it is released exactly once either way.
                        statement.close();
                        throw th;
                    }
                    statement.close();
                    break;
                }
                case 10:
                    ((androidx.lifecycle.MutableLiveData) target).setValue(obj);
                    invoke = unit;
                    break;
                case 11:
                    invoke = U7.a((Hg) target, (Ej) obj);
                    break;
                case 12:
                    invoke = Up.b((View) target, (Mj) obj);
                    break;
                case 13:
                    invoke = com.inmobi.media.a0.a((com.inmobi.media.a0) target, (X) obj);
                    break;
                case 14:
                    invoke = com.inmobi.media.df.a((com.inmobi.media.uf) target, (Short) obj);
                    break;
                case 15:
                    invoke = com.inmobi.media.hc.a((com.inmobi.media.ic) target, (X) obj);
                    break;
                case 16:
                    invoke = com.inmobi.media.ib.a((com.inmobi.media.ib) target, (B6) obj);
                    break;
                case 17:
                    invoke = com.inmobi.media.r6.a((com.inmobi.media.r6) target, (JSONObject) obj);
                    break;
                case 18:
                    invoke = com.inmobi.media.ub.a((com.inmobi.media.ub) target, (Of) obj);
                    break;
                case 19:
                    invoke = com.inmobi.media.v6.a((com.inmobi.media.v6) target, (String) obj);
                    break;
                default:
                    // Every kind outside 0 to 19, negatives included, takes this branch.
                    invoke = com.inmobi.media.w6.a((com.inmobi.media.w6) target, (JSONObject) obj);
                    break;
            }

            return invoke;
        } catch (Throwable thrown) {
            // Checked exceptions, such as kind 1's reflection failures, leave unwrapped although
            // invoke declares none; sneakyThrow always throws, so this outer throw only satisfies
            // the compiler.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the dispatched calls without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
