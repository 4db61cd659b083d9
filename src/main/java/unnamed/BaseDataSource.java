/*
 * A general-purpose holder whose behaviour is chosen by the `kind` tag that each constructor sets,
 * with two untyped slots, `first` and `second`, holding whatever that kind needs. Different kinds
 * parse constraint-layout state XML into id-keyed maps, filter and combine entity lists, lock
 * files and open SQLite connections with one-time initialization, build media codecs and
 * renderers, and forward media, action-mode, adapter, sign-in and messaging events to the objects
 * held in the slots. Most methods cast the slots to the types that a matching constructor stored.
 * Calling a method on an instance of another kind fails with a ClassCastException or a
 * NullPointerException. Only the list methods and the adapter-notification methods switch on
 * `kind` themselves.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase.JournalMode;
import androidx.sqlite.SQLite;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.media.MediaCodec;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Parcelable;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.Xml;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;

import com.firebase.ui.auth.ui.email.WelcomeBackEmailLinkPrompt;
import com.firebase.ui.auth.ui.email.WelcomeBackPasswordPrompt;
import com.firebase.ui.auth.ui.idp.WelcomeBackIdpPrompt;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantLock;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Each interface is served by a different kind, so one instance answers meaningfully only for the
 * kind whose constructor filled its slots.
 */
public class BaseDataSource implements ActionModeCallback, CodecFactory, SqliteDriver, TypeSource, ConfigSource, OnSuccessListener, AdapterNotifier, DrmEventCallback, DrmEventListener, ItemVisitor {
    /**
     * Shared by every instance and created lazily by bindService under `lock`; the context passed
     * by the first caller is the one the connection keeps.
     */
    public static MessagingServiceConnection serviceConnection;
    /**
     * Guards only the check-and-create of serviceConnection; sending intents happens outside the
     * lock.
     */
    public static final Object lock = new Object();
    /**
     * Fixed at construction; filter, size2, getItem, isComplete, setListener, notifyItemChanged
     * and notifyDataSetChanged branch on it, while the other methods assume the slot layout
     * without checking.
     */
    public final int kind;
    /**
     * The meaning of first and second depends entirely on kind; second is also reassigned later,
     * for example by lockFile, setOfferToken and setHelper.
     */
    public Object first;
    public Object second;

    /**
     * The byte only separates this signature from the others; both slots stay null until a setter
     * fills them.
     */
    public BaseDataSource(int kind, byte marker) {
        this.kind = kind;
    }

    /**
     * Note the argument order: the second slot value comes before the first, unlike the
     * four-argument constructor.
     */
    public BaseDataSource(int kind, Object secondValue, Object firstValue) {
        this.kind = kind;
        this.second = secondValue;
        this.first = firstValue;
    }

    /**
     * Kind 11 reads a layout-description XML resource: first maps each State's resourceId to its
     * state, and second maps constraint-set ids to holders filled by parseConstraintSet. An XML or
     * IO error is logged and the constructor returns with whatever was stored up to that point.
     */
    public BaseDataSource(Context context, int resourceId) {
        kind = 11;
        first = new SparseArray();
        second = new SparseArray();
        // Remembers the most recent State so that the following Variant tags attach to it.
        ConstraintLayoutConfig currentState = null;
        XmlResourceParser parser = context.getResources().getXml(resourceId);
        try {
            // The loop advances with parser.next() after each event, so after parseConstraintSet
            // has consumed a set the scan resumes at the event after that set's end tag.
            for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        switch (parser.getName()) {
                            // StateSet and layoutDescription carry nothing read here, so their
                            // start tags are passed over.
                            case "StateSet" -> {
                            }
                            case "layoutDescription" -> {
                            }
                            case "ConstraintSet" -> {
                                // parseConstraintSet reads ahead on the same parser up to the
                                // matching ConstraintSet end tag, so the tags of the set's own
                                // children are never seen by this switch.
                                parseConstraintSet(context, parser);
                            }
                            case "Variant" -> {
                                StateVariant variant = new StateVariant(context, parser);
                                // A Variant that appears before any State is built and then
                                // discarded.
                                if (currentState != null) {
                                    currentState.children.add(variant);
                                }
                            }
                            case "State" -> {
                                // A later State replaces currentState, so each Variant joins the
                                // nearest preceding State.
                                currentState = new ConstraintLayoutConfig(context, parser);
                                ((SparseArray) first).put(currentState.resourceId, currentState);
                            }
                        }
                }
            }

        } catch (XmlPullParserException e) {
            // Parsing stops at the first error; states and sets read before it remain in the maps.
            Log.e("ConstraintLayoutStates", "Error parsing resource: " + resourceId, e);
        } catch (IOException e2) {
            Log.e("ConstraintLayoutStates", "Error parsing resource: " + resourceId, e2);
        }
    }

    /**
     * Kind 20 animator form: second holds an AnimatorSet that plays just this animator, and first
     * stays null, which tells this form apart from the Animation form of the same kind.
     */
    public BaseDataSource(Animator animator) {
        kind = 20;
        first = null;
        second = new AnimatorSet();
        ((AnimatorSet) second).play(animator);
    }

    /**
     * Kind 22 keeps two independent SparseIntArray tables; clearCounts empties only the first.
     */
    public BaseDataSource() {
        kind = 22;
        first = new SparseIntArray();
        second = new SparseIntArray();
    }

    /**
     * Kind 19: with forward true the animator runs from 1 to 0, otherwise from 0 to 1; second
     * stays null, so createAnimator adds no listener unless second is set later.
     */
    public BaseDataSource(boolean forward) {
        kind = 19;
        if (forward) {
            first = ValueAnimator.ofFloat(1f, 0f);
        } else {
            first = ValueAnimator.ofFloat(0f, 1f);
        }
    }

    /**
     * The boolean is ignored; unlike the three-argument form, values are taken in
     * first-then-second order.
     */
    public BaseDataSource(int i, Object firstValue, Object secondValue, boolean flag) {
        this.kind = i;
        this.first = firstValue;
        this.second = secondValue;
    }

    /**
     * Kind 18 lock file: for a name of "app.db" the lock path is "app.db.lck"; second holds the
     * FileChannel only while lockFile's lock is held.
     */
    public BaseDataSource(String name) {
        kind = 18;
        first = name.concat(".lck");
    }

    public BaseDataSource(Animation animation) {
        kind = 20;
        first = animation;
        second = null;
    }

    /**
     * Kind 0 wraps a ListEntityAdapter in second and leaves first for setListener. The criteria
     * are set and marked dirty inside the adapter's monitor, so filtering begins at once only if
     * the adapter is already attached, using its stored constraint. The observer keeps the adapter
     * in step with the LiveData for as long as the owner's lifecycle allows.
     */
    public BaseDataSource(LifecycleOwner panelConfig, LiveData presenter, EntitySource source, FilterCriteria criteria) {
        kind = 0;
        ListEntityAdapter temp = new ListEntityAdapter(source, new Action1(this, 19));
        second = temp;
        synchronized (temp) {
            EntityFilter filter = temp.filter;
            filter.criteria = criteria;
            filter.dirty = true;
            if (temp.attached) {
                filter.filter(temp.constraint);
            }
        }
        // The observer is bound to the adapter rather than to this object, so updates reach the
        // list even without a listener set.
        presenter.observe(panelConfig, new ItemComparator(temp, 8));
    }

    /**
     * The byte only disambiguates the signature, and kind is the factoryFlags value itself. Kind
     * 12 keeps just the context. Kind 14 stores the application context with a SourceFactory for
     * getConfig. Kind 15 pairs the context with a ContextResourceFactory for createRenderers. Any
     * other value pairs the context with a TaskExecutor, which is the layout handleIntent reads.
     */
    public BaseDataSource(Context context, int factoryFlags, byte temp) {
        kind = factoryFlags;
        switch (factoryFlags) {
            case 12 -> {
                this.first = context;
            }
            case 14 -> {
                SourceFactory sourceFactory = new SourceFactory(15);
                this.first = context.getApplicationContext();
                second = sourceFactory;
            }
            case 15 -> {
                this.first = context;
                second = new ContextResourceFactory(context, 0);
            }
            default -> {
                this.first = context;
                second = new TaskExecutor(1);
            }
        }

    }

    /**
     * Kind 4: both suppliers take the same argument and differ only in their second flag;
     * createAdapter uses the first for the codec adapter's thread and the second for the
     * asynchronous enqueuer's thread.
     */
    public BaseDataSource(int i) {
        kind = 4;
        HandlerThreadSupplier rd1 = new HandlerThreadSupplier(i, 0);
        HandlerThreadSupplier rd2 = new HandlerThreadSupplier(i, 1);
        first = rd1;
        second = rd2;
    }

    /**
     * Kind 2 keeps the selection in first and, in second, the track group of each selected type,
     * appended in the order of the selection's flags.
     */
    public BaseDataSource(TrackSelection selection, SparseArray allTracks) {
        this.kind = 2;
        this.first = selection;
        SparseBooleanArray flags = selection.flags;
        SparseArray<TrackGroupInfo> selectedTracks = new SparseArray<>(flags.size());
        for (int i = 0; i < flags.size(); i++) {
            int trackType = selection.keyAt(i);
            TrackGroupInfo trackGroupArray = (TrackGroupInfo) allTracks.get(trackType);
            // Fails fast with a NullPointerException when a selected track type has no entry in
            // allTracks, instead of storing null.
            trackGroupArray.getClass();
            selectedTracks.append(trackType, trackGroupArray);
        }
        this.second = selectedTracks;
    }

    /**
     * Kind 28: first holds a new ActivityHolder built from the given one, and second an empty
     * InstanceRegistry.
     */
    public BaseDataSource(ActivityHolder x) {
        this.kind = 28;
        this.first = new ActivityHolder(x);
        this.second = new InstanceRegistry();
    }

    /**
     * Kind 7 wraps another driver: first is the delegate that opens the real connections, and
     * second is the holder whose configuration and initialization state open() consults.
     */
    public BaseDataSource(ControlHolder config, SqliteDriver openHelperFactory) {
        kind = 7;
        // Rejects a null factory at construction with a NullPointerException rather than on the
        // first open.
        openHelperFactory.getClass();
        this.second = config;
        this.first = openHelperFactory;
    }

    // Counts the lines needed to lay out itemCount items with spanCount items per line.
    public static int countLines(int itemCount, int spanCount) {
        // Tracing itemCount 5 with spanCount 2: the column runs 1,0,1,0,1 and lines reaches 2; the
        // final column plus one is not above 2, so 2 is returned, and the lone item in the last
        // row does not add a line. The else-if branch is reached only when spanCount is below 1.
        int column = 0;
        int lines = 0;
        for (int i = 0; i < itemCount; i++) {
            if (++column == spanCount) {
                lines++;
                column = 0;
            } else if (column > spanCount) {
                lines++;
                column = 1;
            }
        }
        return column + 1 > spanCount ? lines + 1 : lines;
    }

    /**
     * All callers share one connection. A foreground intent is sent through the wake-lock helper
     * when ServiceStarter allows it, or sent directly otherwise, and the method returns an
     * already-completed task holding -1 without waiting. A background intent returns the send task
     * mapped through ResultMapper on a TaskExecutor.
     */
    public static Task bindService(Context context, Intent intent, boolean isForeground) {
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Binding to service");
        }
        MessagingServiceConnection connection;
        synchronized (BaseDataSource.lock) {
            connection = BaseDataSource.serviceConnection;
            if (connection == null) {
                connection = new MessagingServiceConnection(context);
                BaseDataSource.serviceConnection = connection;
            }
        }
        if (isForeground) {
            if (ServiceStarter.getInstance().canUseWakeLock(context)) {
                WakeLockHelper.sendWakeful(context, connection, intent);
            } else {
                connection.sendIntent(intent);
            }
            return Tasks.forResult(-1);
        }
        return connection.sendIntent(intent).continueWith(new TaskExecutor(1), new ResultMapper(11));
    }

    /**
     * Kind 0 stores the constraint so that the constructor and refreshFilter can reuse it, and
     * filters now only if the adapter is attached. Any other kind treats both slots as child
     * sources and passes the same constraint to each.
     */
    public void filter(String constraint) {
        switch (kind) {
            case 0 -> {
                ListEntityAdapter temp = (ListEntityAdapter) second;
                temp.constraint = constraint;
                if (temp.attached) {
                    temp.filter.filter(constraint);
                }
            }
            default -> {
                ((BaseDataSource) first).filter(constraint);
                ((BaseDataSource) second).filter(constraint);
            }
        }
    }

    /**
     * A missing item list counts as 0. Other kinds add up the sizes of the two children
     * recursively, so nested combinations are summed all the way down.
     */
    public int size2() {
        switch (kind) {
            case 0 -> {
                List temp = ((ListEntityAdapter) second).items;
                if (temp != null) {
                    return temp.size();
                } else {
                    return 0;
                }
            }
            default -> {
                return ((BaseDataSource) first).size2() + ((BaseDataSource) second).size2();
            }
        }
    }

    /**
     * Kind 0 returns null when there are no items or the position is at or past the end. A
     * combined source sends positions below the first child's size to it and shifts the rest: with
     * sizes 3 and 2, position 4 becomes second.getItem(1).
     */
    public Object getItem(int position) {
        switch (kind) {
            case 0 -> {
                ListEntityAdapter temp = (ListEntityAdapter) second;
                List list = temp.items;
                if (list != null && position < list.size()) {
                    return temp.items.get(position);
                } else {
                    return null;
                }
            }
            default -> {
                BaseDataSource temp = (BaseDataSource) first;
                return position < temp.size2() ? (SetlistItem) temp.getItem(position) : (SetlistItem) ((BaseDataSource) second).getItem(position - temp.size2());
            }
        }
    }

    /**
     * The combined branch reads the ListEntityAdapter of each child directly, so it works only
     * when both children are kind 0 sources, not deeper combinations.
     */
    public boolean isComplete() {
        switch (kind) {
            case 0 -> {
                return ((ListEntityAdapter) second).complete;
            }
            default -> {
                return ((ListEntityAdapter) ((BaseDataSource) first).second).complete
                        && ((ListEntityAdapter) ((BaseDataSource) second).second).complete;
            }
        }
    }

    /**
     * Only first is cleared; the second table keeps its entries.
     */
    public void clearCounts() {
        ((SparseIntArray) first).clear();
    }

    /**
     * Does nothing while a channel is already held, so repeated calls do not relock. On any
     * failure the partly opened channel is closed, the slot is reset to null and the cause is
     * wrapped with the lock path. Closing the channel in second is what releases the lock.
     */
    public void lockFile() throws IOException {
        String path = (String) first;
        if (((FileChannel) second) == null) {
            try {
                File lockFile = new File(path);
                // Creates missing parent directories so that opening the stream does not fail for
                // a fresh database directory.
                File parent = lockFile.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                // FileOutputStream creates or truncates the lock file; FileChannel.lock() blocks
                // until this process holds an exclusive lock, which serializes access across
                // processes.
                FileChannel channel = new FileOutputStream(lockFile).getChannel();
                second = channel;
                if (channel != null) {
                    channel.lock();
                }
            } catch (Throwable th) {
                FileChannel channel2 = ((FileChannel) second);
                if (channel2 != null) {
                    channel2.close();
                }
                second = null;
                throw new IllegalStateException("Unable to lock file: '" + path + "'.", th);
            }
        }
    }

    /**
     * Sets the platform that createParams passes on; the callback in second is left as it was.
     */
    public void useFirebaseAndroid() {
        first = Platform.ANDROID_FIREBASE;
    }

    /**
     * A null or empty token goes to Logger2.fail, and any token already stored is kept.
     */
    public void setOfferToken(String offerToken) {
        if (!TextUtils.isEmpty(offerToken)) {
            second = offerToken;
        } else {
            Logger2.fail("offerToken can not be empty");
        }
    }

    /**
     * The token is taken from the offer details only when both the details and the token are
     * present; otherwise the earlier value of second, such as one from setOfferToken, stays.
     */
    public void setProductDetails(ProductInfo productDetails) {
        first = productDetails;
        if (productDetails.getOfferDetails() != null) {
            productDetails.getOfferDetails().getClass();
            String offerToken = productDetails.getOfferDetails().offerToken;
            if (offerToken != null) {
                second = offerToken;
            }
        }
    }

    /**
     * Kind 14: each call builds a new ContextDataSource from the stored application context and a
     * fresh configuration from the SourceFactory.
     */
    @Override
    public DataSource getConfig() {
        return new ContextDataSource((Context) first, ((SourceFactory) second).getConfig());
    }

    /**
     * Only indexes above 3 act. The retry is wrapped and run on the UI thread of the fragment's
     * host activity, and is skipped when the fragment has no activity.
     */
    public void checkThreshold(int index) {
        if (index > 3) {
            BaseFragment importFragment = (ImportFragment) second;
            RetryRunnable retry = new RetryRunnable(this, 6);
            Activity activity = importFragment.getHostActivity();
            if (activity != null) {
                activity.runOnUiThread(new DeferredActionRunnable(7, importFragment, retry));
            }
        }
    }

    /**
     * ProductParams reads its values from this builder, so the product details must be set first;
     * without them Logger2.fail is called and null is returned.
     */
    public ProductParams buildParams() {
        ProductInfo temp = (ProductInfo) this.first;
        if (temp != null) {
            return new ProductParams(this);
        } else {
            Logger2.fail("ProductDetails is required for constructing ProductDetailsParams.");
            return null;
        }
    }

    /**
     * No check here: a null platform or callback is passed through unchanged.
     */
    public PlatformParams createParams() {
        return new PlatformParams((Platform) this.first, (PlatformCallback) this.second);
    }

    public void setHelper(PlatformCallback helperCallback) {
        second = helperCallback;
    }

    /**
     * A result code of 0 delivers the typeface, and any other code is passed on as the failure
     * reason; both paths run the callback on the executor in second rather than on the caller's
     * thread.
     */
    public void dispatchTypeface(TypefaceResult result) {
        MainExecutor temp1 = (MainExecutor) this.second;
        FontCallback temp = (FontCallback) this.first;
        int resultId = result.resultCode;
        if (resultId == 0) {
            Typeface typeface = result.typeface;
            temp1.execute(new TypefaceRunnable(5, temp, typeface));
        } else {
            temp1.execute(new FailureRunnable(resultId, 1, temp));
        }
    }

    // Reads the constraint set named by the first "id" attribute and stores it under that id.
    public void parseConstraintSet(Context context, XmlResourceParser parser) {
        // Only the first attribute named "id" is used; attributes with a null name or value are
        // skipped. Without an id attribute the method returns without advancing the parser or
        // storing anything.
        ConstraintSetHolder constraintSetHolder = new ConstraintSetHolder();
        int indexCount = parser.getAttributeCount();
        for (int i = 0; i < indexCount; i++) {
            String attribute = parser.getAttributeName(i);
            String value = parser.getAttributeValue(i);
            if (!(attribute == null || value == null)) {
                if ("id".equals(attribute)) {
                    int attrId;
                    // For a value containing a slash, the resource name is the part after the
                    // first slash, so "@+id/start" looks up "start" in the package's id resources.
                    // Resources.getIdentifier returns 0, not -1, for an unknown name.
                    if (value.contains("/")) {
                        attrId = context.getResources().getIdentifier(value.substring(value.indexOf(47) + 1), "id", context.getPackageName());
                    } else {
                        attrId = -1;
                    }
                    // A value without a slash has its first character dropped and the rest parsed
                    // as an int, which throws NumberFormatException when that rest is not a
                    // number. A one-character value is only logged and keeps -1 as the key.
                    if (attrId == -1) {
                        if (!(value.length() <= 1)) {
                            attrId = Integer.parseInt(value.substring(1));
                        } else {
                            Log.e("ConstraintLayoutStates", "error in parsing id");
                        }
                    }
                    try {
                        ConstraintSetCopier set = null;
                        parsing:
                        for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                            switch (eventType) {
                                case XmlPullParser.START_DOCUMENT -> parser.getName();
                                case XmlPullParser.START_TAG -> {
                                    switch (parser.getName()) {
                                        case "Layout" -> {
                                            // Attribute groups are valid only inside an open
                                            // element; the RuntimeException is not caught by the
                                            // XML and IO handlers below, so it propagates out to
                                            // the caller.
                                            if (set == null) {
                                                int currentId = parser.getLineNumber();
                                                throw new RuntimeException("XML parser error must be within a Constraint " + currentId);
                                            }
                                            set.layout.load(context, Xml.asAttributeSet(parser));
                                        }
                                        case "Motion" -> {
                                            if (set == null) {
                                                int currentId = parser.getLineNumber();
                                                throw new RuntimeException("XML parser error must be within a Constraint " + currentId);
                                            }
                                            set.motion.load(context, Xml.asAttributeSet(parser));
                                        }
                                        case "ConstraintOverride" -> {
                                            // An override is created with the flag set to true,
                                            // and the plain Constraint, Guideline and Barrier
                                            // elements with it false.
                                            set = ConstraintSetHolder.createConstraint(context, Xml.asAttributeSet(parser), true);
                                        }
                                        case "PropertySet" -> {
                                            if (set == null) {
                                                int currentId = parser.getLineNumber();
                                                throw new RuntimeException("XML parser error must be within a Constraint " + currentId);
                                            }
                                            set.propertySet.load(context, Xml.asAttributeSet(parser));
                                        }
                                        case "Transform" -> {
                                            if (set == null) {
                                                int currentId = parser.getLineNumber();
                                                throw new RuntimeException("XML parser error must be within a Constraint " + currentId);
                                            }
                                            set.transform.load(context, Xml.asAttributeSet(parser));
                                        }
                                        case "Guideline" -> {
                                            set = ConstraintSetHolder.createConstraint(context, Xml.asAttributeSet(parser), false);
                                            set.layout.isGuideline = true;
                                        }
                                        case "CustomMethod", "CustomAttribute" -> {
                                            if (set == null) {
                                                int currentId = parser.getLineNumber();
                                                throw new RuntimeException("XML parser error must be within a Constraint " + currentId);
                                            }
                                            CustomAttributeParser.parse(context, parser, set.customAttributes);
                                        }
                                        case "Barrier" -> {
                                            set = ConstraintSetHolder.createConstraint(context, Xml.asAttributeSet(parser), false);
                                            // Marks the element as a barrier through helperType;
                                            // Guideline instead sets isGuideline.
                                            set.layout.helperType = 1;
                                        }
                                        case "Constraint" -> {
                                            set = ConstraintSetHolder.createConstraint(context, Xml.asAttributeSet(parser), false);
                                        }
                                    }
                                }
                                case XmlPullParser.END_TAG -> {
                                    // End-tag names are lowercased, so any letter case matches.
                                    // Only these three closings store the current element under
                                    // its view id and clear it, so the next element starts fresh.
                                    switch (parser.getName().toLowerCase(Locale.ROOT)) {
                                        case "guideline", "constraint", "constraintoverride" -> {
                                            constraintSetHolder.constraints.put(set.viewId, set);
                                            set = null;
                                        }
                                        case "constraintset" -> {
                                            break parsing;
                                        }
                                        default -> {}
                                    }
                                }
                            }
                        }
                    } catch (XmlPullParserException e) {
                        Log.e("ConstraintSet", "Error parsing XML resource", e);
                    } catch (IOException e2) {
                        Log.e("ConstraintSet", "Error parsing XML resource", e2);
                    }
                    ((SparseArray) second).put(attrId, constraintSetHolder);
                    return;
                }
            }
        }
    }

    /**
     * Returns the same animator on every call, and each call with a callback present adds one more
     * listener bridge.
     */
    public ValueAnimator createAnimator() {
        ValueAnimator temp = ((ValueAnimator) first);
        if ((AnimatorCallback) second != null) {
            temp.addListener(new AnimatorListenerBridge(this, 7));
        }
        return temp;
    }

    /**
     * A base64 "gcm.rawData64" extra is replaced by its decoded bytes under "rawData" before
     * dispatch. On Android O or later with a target SDK of at least 26, a non-foreground intent
     * goes to bindService. In every other case the service start is tried on the TaskExecutor, and
     * ServiceFallbackContinuation handles the outcome.
     */
    public Task handleIntent(Intent intent) {
        String stringExtra = intent.getStringExtra("gcm.rawData64");
        if (stringExtra != null) {
            intent.putExtra("rawData", Base64.decode(stringExtra, 0));
            intent.removeExtra("gcm.rawData64");
        }
        Context context = (Context) this.first;
        TaskExecutor mcVar = (TaskExecutor) this.second;
        boolean atLeastO = PlatformVersion.isAtLeastO();
        boolean isForeground = true;
        boolean targetsO = atLeastO && context.getApplicationInfo().targetSdkVersion >= 26;
        // 0x10000000 marks a foreground broadcast
        if ((intent.getFlags() & 0x10000000) == 0) {
            isForeground = false;
        }
        if (targetsO && !isForeground) {
            return bindService(context, intent, isForeground);
        }
        return Tasks.call(mcVar, new ServiceStartCallable(0, context, intent)).continueWithTask(mcVar, new ServiceFallbackContinuation(context, intent, isForeground));
    }

    @Override
    public void dispatchInsert(int i, PeriodId periodId, LoadData loadData) {
        // Events for a period that toPair cannot map are dropped. Mapped events are posted to the
        // dispatcher's handler, so listeners run on its thread, not on the caller's.
        Pair pair = toPair(i, periodId);
        if (pair != null) {
            ((TaskHandler) ((EventDispatcher) second).handler).post(new DispatchRunnable2(17, this, pair, loadData));
        }
    }

    @Override
    public void dispatchLoad(int i, PeriodId periodId, LoadInfo loadInfo, LoadData loadData) {
        // The same mapping and posting as the other dispatch methods; only the runnable's last
        // argument differs between load, cancel and completion.
        Pair pair = toPair(i, periodId);
        if (pair != null) {
            ((TaskHandler) ((EventDispatcher) second).handler).post(new LoadEventRunnable(this, pair, loadInfo, loadData, 1));
        }
    }

    @Override
    public void dispatchCancel(int i, PeriodId periodId, LoadInfo loadInfo, LoadData loadData) {
        Pair pair = toPair(i, periodId);
        if (pair != null) {
            ((TaskHandler) ((EventDispatcher) second).handler).post(new LoadEventRunnable(this, pair, loadInfo, loadData, 0));
        }
    }

    @Override
    public void dispatchCompleted(int i, PeriodId periodId, LoadInfo loadInfo, LoadData loadData) {
        Pair pair = toPair(i, periodId);
        if (pair != null) {
            ((TaskHandler) ((EventDispatcher) second).handler).post(new LoadEventRunnable(this, pair, loadInfo, loadData, 2));
        }
    }

    @Override
    public void dispatchFailed(int i, PeriodId periodId, LoadInfo loadInfo, LoadData loadData, IOException exception, boolean wasCanceled) {
        // The failure event also carries the exception and whether the load was canceled through
        // to the listener.
        Pair pair = toPair(i, periodId);
        if (pair != null) {
            ((TaskHandler) ((EventDispatcher) second).handler).post(new LoadErrorRunnable(this, pair, loadInfo, loadData, exception, wasCanceled, 1));
        }
    }

    @Override
    public boolean onCreateActionMode(ActionBarDelegate actionMode, Menu menu) {
        // Creation is delegated unchanged to the wrapped callback in first.
        return ((ActionModeCallback) first).onCreateActionMode(actionMode, menu);
    }

    @Override
    public boolean prepareMenu(ActionBarDelegate actionMode, Menu menu) {
        // Insets are requested again on the sub-decor view before delegating, so layout accounts
        // for the action mode being prepared.
        View view = ((ActivityDelegate) second).subDecor;
        WeakHashMap temp = ViewSupport.animatorMap;
        view.requestApplyInsets();
        return ((ActionModeCallback) first).prepareMenu(actionMode, menu);
    }

    @Override
    public boolean onMenuItemSelected(ActionBarDelegate actionMode, MenuItem item) {
        return ((ActionModeCallback) first).onMenuItemSelected(actionMode, item);
    }

    @Override
    public void onDestroyActionMode(ActionBarDelegate actionMode) {
        ((ActionModeCallback) first).onDestroyActionMode(actionMode);
        // After the wrapped callback is told, the pending popup show is removed, the mode view
        // fades to transparent with the running fade cancelled first, the action mode is cleared,
        // insets are requested and the delegate refreshes its state.
        ActivityDelegate temp = (ActivityDelegate) second;
        if (temp.actionModePopup != null) {
            temp.window.getDecorView().removeCallbacks(temp.showPopupRunnable);
        }
        if (temp.actionModeView != null) {
            ViewPropertyAnimatorCompat runningAnimator = temp.fadeAnimation;
            if (runningAnimator != null) {
                runningAnimator.cancel();
            }
            ViewPropertyAnimatorCompat fadeOut = ViewCompat.animate(temp.actionModeView);
            fadeOut.alpha(0.0f);
            temp.fadeAnimation = fadeOut;
            // VisibilityAction holds this object and is the listener run for the fade-out
            // animation.
            fadeOut.setListener(new VisibilityAction(this, 2));
        }
        temp.actionMode = null;
        View view = temp.subDecor;
        WeakHashMap temp2 = ViewSupport.animatorMap;
        view.requestApplyInsets();
        temp.refreshState();
    }

    public void setListener(DataSetChangeListener listener) {
        switch (kind) {
            // Only kind 0 keeps the listener; other kinds ignore it.
            case 0 -> first = listener;
            default -> {
            }
        }
    }

    public void refreshFilter() {
        ListEntityAdapter temp1 = (ListEntityAdapter) this.second;
        EntityFilter filter = temp1.filter;
        // Marking the filter dirty makes it recompute even when the constraint has not changed;
        // the run happens only while the adapter is attached.
        filter.dirty = true;
        String currentConstraint = temp1.constraint;
        temp1.constraint = currentConstraint;
        if (temp1.attached) {
            filter.filter(currentConstraint);
        }
    }

    @Override
    public Object wrapExecutor(InvocationRequest co) {
        // With no executor the request is returned as it is; otherwise it is wrapped so that it
        // runs on that executor.
        Executor executor = (Executor) this.second;
        return executor == null ? co : new ExecutorCall(executor, co);
    }

    @Override
    public void notifyItemChanged(int position) {
        int offset = 0;
        switch (kind) {
            // Kind 23 forwards the change only while the flag in second is enabled.
            case 23 -> {
                if (((VisibilityFlag) this.second).enabled) {
                    ((AdapterNotifier) this.first).notifyItemChanged(position);
                }
            }
            // Kind 17 reserves position 0 for a header, so item positions shift by one. The header
            // is refreshed when visible with at least one item, and the item itself only while the
            // section is active.
            case 17 -> {
                AdapterNotifier notifier = (AdapterNotifier) this.first;
                SectionState temp = (SectionState) this.second;
                if (temp.headerVisible && temp.model.items.size() > 0) {
                    notifier.notifyItemChanged(0);
                }
                if (temp.active) {
                    notifier.notifyItemChanged(position + 1);
                }
            }
            default -> {
                // The default kind turns a section-relative position into an absolute one. With
                // sections of 3 and 4 items and this section second, position 2 becomes 5. A
                // section missing from the list gets the total of all sections as its offset, and
                // nothing happens while no adapter is set.
                MergedAdapter temp = (MergedAdapter) this.second;
                AdapterNotifier adapter = temp.adapter;
                if (adapter != null) {
                    int i = 0;
                    Section section = (Section) this.first;
                    ArrayList arrayList = temp.sections;
                    int size = arrayList.size();
                    // Sum the sizes of the sections before this one to get the absolute position.
                    while (i < size) {
                        Object tag = arrayList.get(i);
                        i++;
                        Section other = (Section) tag;
                        if (other == section) {
                            break;
                        }
                        offset += other.getItemCount();
                    }
                    adapter.notifyItemChanged(position + offset);
                }
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        switch (kind) {
            case 23 -> {
                ((AdapterNotifier) this.first).notifyDataSetChanged();
            }
            case 17 -> {
                SectionState temp = (SectionState) this.second;
                ItemModel model = temp.model;
                // Refreshes when the section is active, when a visible header has items to head,
                // or when the header is hidden and there are no items.
                if (temp.active || temp.headerVisible && model.items.size() > 0 || !temp.headerVisible && model.items.size() == 0) {
                    ((AdapterNotifier) this.first).notifyDataSetChanged();
                }
            }
            default -> {
                AdapterNotifier adapter = ((MergedAdapter) this.second).adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // The result is the sign-in provider for the email held in first, and every branch reports
        // a failure. A null provider gives a CodedException(0). Each named provider gives a
        // PendingIntentResult for its welcome-back screen with its own request code.
        String query = (String) obj;
        EmailProviderHandler temp = (EmailProviderHandler) second;
        if (query == null) {
            Log.w("EmailProviderResponseHa", "No providers known for user (" + ((String) first) + ") this email address may be reserved.");
            temp.setResult(Outcome.failure(new CodedException(0)));
        } else if ("password".equalsIgnoreCase(query)) {
            Application application = temp.application;
            // getClass throws a NullPointerException on a missing application before any intent is
            // built.
            application.getClass();
            FlowParams temp2 = (FlowParams) temp.flowParams;
            String email = (String) first;
            // Password and email-link prompts receive a response built from a UserInfo with only
            // the provider and email set.
            UserInfo user = new UserInfo("password", email, null, null, null);
            ProviderResponse idpResponse = new ProviderResponseBuilder(user).build();
            int i = WelcomeBackPasswordPrompt.I;
            temp.setResult(Outcome.failure(new PendingIntentResult(IntentFactory.createIntent(application, WelcomeBackPasswordPrompt.class, temp2).putExtra("extra_idp_response", idpResponse), 104)));
        } else if ("emailLink".equalsIgnoreCase(query)) {
            Application application = temp.application;
            application.getClass();
            FlowParams temp2 = (FlowParams) temp.flowParams;
            String email = (String) first;
            UserInfo user = new UserInfo("emailLink", email, null, null, null);
            ProviderResponse idpResponse = new ProviderResponseBuilder(user).build();
            int i = WelcomeBackEmailLinkPrompt.F;
            temp.setResult(Outcome.failure(new PendingIntentResult(IntentFactory.createIntent(application, WelcomeBackEmailLinkPrompt.class, temp2).putExtra("extra_idp_response", idpResponse), 112)));
        } else {
            Application application = temp.application;
            application.getClass();
            FlowParams temp2 = (FlowParams) temp.flowParams;
            String email = (String) first;
            // Any other provider gets a null response extra and the user passed separately as
            // "extra_user".
            UserInfo user = new UserInfo(query, email, null, null, null);
            int i = WelcomeBackIdpPrompt.G;
            temp.setResult(Outcome.failure(new PendingIntentResult(IntentFactory.createIntent(application, WelcomeBackIdpPrompt.class, temp2).putExtra("extra_idp_response", (Parcelable) null).putExtra("extra_user", user), 103)));
        }
    }

    /**
     * Synchronized on this instance, so concurrent lookups of the holder do not overlap.
     */
    public synchronized ArrayList getInstances(Class type) {
        return ((ActivityHolder) first).getAll(type);
    }

    // Maps a period of the child source to the combined source; null if the period is unknown.
    public Pair toPair(int periodIndex, PeriodId mediaPeriodId) {
        // The child's period is matched by window sequence against the known periods. The match is
        // copied with a uid pairing this source's uid and the original period uid, so the combined
        // source can tell the children apart. A null period yields a pair with a null id. The
        // window index is shifted: index 1 with offset 2 gives 3.
        Object matched;
        MediaSourceInfo temp = (MediaSourceInfo) this.first;
        PeriodId id = null;
        if (mediaPeriodId != null) {
            int i = 0;
            while (true) {
                if (i >= temp.periodIds.size()) {
                    matched = null;
                    break;
                } else if (((PeriodId) temp.periodIds.get(i)).windowSequence == mediaPeriodId.windowSequence) {
                    Object uid = temp.uid;
                    Object periodUid = mediaPeriodId.periodUid;
                    int timelineIndex = PeriodTimeline.DEFAULT_INDEX;
                    matched = mediaPeriodId.copyWithUid(Pair.create(uid, periodUid));
                    break;
                } else {
                    i++;
                }
            }
            if (matched == null) {
                return null;
            }
            id = (PeriodId) matched;
        }
        return Pair.create(periodIndex + temp.windowIndexOffset, id);
    }

    public boolean isSelected(int id) {
        // SparseBooleanArray.get returns false for a type that was never recorded.
        return ((TrackSelection) first).flags.get(id);
    }

    @Override
    public Type getType() {
        // Returns whatever is in first, cast to Type.
        return (Type) first;
    }

    @Override
    public boolean isOpen() {
        // The open state is reported by the delegate driver.
        return ((SqliteDriver) first).isOpen();
    }

    @Override
    public SqliteConnection open(String fileName) {
        try {
            // Rejects a null name with a NullPointerException before any lock is taken.
            fileName.getClass();
            ControlHolder manager = (ControlHolder) this.second;
            // ":memory:" is passed through unchanged; any other name is resolved to an absolute
            // path in the app's database directory.
            if (!fileName.equals(":memory:")) {
                fileName = ((DatabaseConfiguration) manager.config).context.getDatabasePath(fileName).getAbsolutePath();
                fileName.getClass();
            }
            // The flag is true only for a file database whose initialization has neither finished
            // nor started; fileLock is null-checked because it may be absent.
            DatabaseLock databaseLock = new DatabaseLock(fileName, !manager.configured && !manager.initializing && !fileName.equals(":memory:"));
            ReentrantLock threadLock = databaseLock.threadLock;
            // The thread lock serializes opens within the process and is released in the outer
            // finally on every path.
            threadLock.lock();
            BaseDataSource fileLock = databaseLock.fileLock;
            try {
                if (fileLock != null) {
                    try {
                        fileLock.lockFile();
                    } catch (Throwable th) {
                        throw new IllegalStateException("Unable to open database '" + fileName
                                + "'. Was a proper path / name used in Room's database builder?", th);
                    }
                }
                SqliteConnection connection;
                try {
                    // initializing is set only while initialize runs, so an open made from inside
                    // its callbacks fails here instead of recursing.
                    if (manager.initializing) {
                        throw new IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?");
                    }
                    connection = ((SqliteDriver) this.first).open(fileName);
                    if (!manager.configured) {
                        try {
                            manager.initializing = true;
                            manager.initialize(connection);
                        } finally {
                            manager.initializing = false;
                        }
                    } else {
                        ControlHolder.applyPragmas(connection);
                        if (((DatabaseConfiguration) manager.config).journalMode == JournalMode.WRITE_AHEAD_LOGGING) {
                            SQLite.execSQL(connection, "PRAGMA synchronous = NORMAL");
                        } else {
                            SQLite.execSQL(connection, "PRAGMA synchronous = FULL");
                        }
                        ((OpenCallback) manager.callback).onOpen(connection);
                    }
                } catch (Throwable th) {
                    // On failure the file lock is released by closing its channel, and the slot is
                    // cleared even if close throws, so a later lockFile can acquire it again.
                    if (fileLock != null) {
                        FileChannel channel = (FileChannel) fileLock.second;
                        if (channel != null) {
                            try {
                                channel.close();
                            } finally {
                                fileLock.second = null;
                            }
                        }
                    }
                    throw th;
                }
                // The file lock is held only for the open and initialization; it is released
                // before the connection is returned.
                if (fileLock != null) {
                    FileChannel channel = (FileChannel) fileLock.second;
                    if (channel != null) {
                        try {
                            channel.close();
                        } finally {
                            fileLock.second = null;
                        }
                    }
                }
                return connection;
            } finally {
                threadLock.unlock();
            }
        } catch (Throwable undeclared) {
            // Rethrows checked exceptions as they are, without wrapping, even though open declares
            // none.
            throw sneakyThrow(undeclared);
        }
    }

    private final void handleEvent(DataSetChangeListener event) {
    }

    public CodecAdapter createAdapter(CodecConfig configuration) throws IOException {
        // The codec is created by exact name inside a trace section labelled with that name.
        String codecName = configuration.codecInfo.name;
        CodecAdapter codecAdapter = null;
        MediaCodec mediaCodec = null;
        try {
            Trace.beginSection("createCodec:" + codecName);
            mediaCodec = MediaCodec.createByCodecName(codecName);
            MediaFormatInfo format = configuration.format;
            int sdkInt = Util.SDK_INT;
            BufferEnqueuer enqueuer;
            int flags;
            // Queueing is asynchronous below SDK 34, and below 35 for non-video formats, with
            // flags 0. Otherwise it is synchronous with flags 4. For example, audio on SDK 34 goes
            // asynchronous, while video on SDK 34 and anything on SDK 35 go synchronous.
            if (sdkInt < 34 || sdkInt < 35 && !MimeTypes.isVideo(format.sampleMimeType)) {
                enqueuer = new AsyncBufferEnqueuer(mediaCodec, (HandlerThread) ((HandlerThreadSupplier) this.second).get());
                flags = 0;
            } else {
                enqueuer = new SyncBufferEnqueuer(mediaCodec);
                flags = 4;
            }
            codecAdapter = new CodecAdapter(mediaCodec, (HandlerThread) ((HandlerThreadSupplier) this.first).get(), enqueuer);
            Trace.endSection();
            codecAdapter.initialize(configuration.mediaFormat, configuration.surface, configuration.crypto, flags);
            return codecAdapter;
        } catch (Exception e) {
            // Once the adapter exists it owns the codec and is released instead; before that only
            // the raw codec is released, and the original exception is rethrown.
            if (codecAdapter == null) {
                if (mediaCodec != null) {
                    mediaCodec.release();
                }
            } else {
                codecAdapter.release();
            }
            throw e;
        }
    }

    public MediaRenderer[] createRenderers(Handler handler, MediaHolder videoHolder,
                                           MediaHolder audioHolder, MediaHolder textHolder, MediaHolder metadataHolder) {
        // Renderers are added in a fixed order: video, audio, text, metadata, motion, then image.
        ArrayList renderers = new ArrayList<>();
        Context context = (Context) this.first;
        ContextResourceFactory resourceFactory = (ContextResourceFactory) this.second;
        renderers.add(new VideoCodecRenderer(context, resourceFactory, handler, videoHolder));
        AudioSinkBuilder renderersFactory = new AudioSinkBuilder();
        renderersFactory.context = context;
        AudioAttributes audioAttributes = AudioAttributes.DEFAULT;
        renderersFactory.capabilities = AudioCapabilitySet.DEFAULT;
        // checkState fails if this builder was already built; each call here uses a new builder,
        // so the check passes.
        Assertions.checkState(!renderersFactory.built);
        renderersFactory.built = true;
        // Missing parts get defaults: an empty processor chain and a kind 12 holder wrapping the
        // same context.
        if ((ActivityHolder) renderersFactory.processorChain == null) {
            renderersFactory.processorChain = new ActivityHolder(new AudioProcessor[0]);
        }
        if ((BaseDataSource) renderersFactory.factoryHolder == null) {
            renderersFactory.factoryHolder = new BaseDataSource(context, 12, (byte) 0);
        }
        AudioRenderer audioRenderer = new AudioRenderer(renderersFactory);
        renderers.add(new AudioCodecRenderer(context, resourceFactory, handler, audioHolder, audioRenderer));
        // Text and metadata renderers deliver output on the looper of the given handler.
        renderers.add(new SubtitleRenderer(textHolder, handler.getLooper()));
        renderers.add(new MetadataOutputRenderer(metadataHolder, handler.getLooper()));
        renderers.add(new MotionRenderer());
        renderers.add(new ImageOutputRenderer(ImageOutputs.DEFAULT));
        return (MediaRenderer[]) renderers.toArray(new MediaRenderer[0]);
    }

    /**
     * Items are de-duplicated by source key: the first with a key is queued, and later ones with
     * the same key are ignored.
     */
    public void addItem(ImportItem item) {
        ImportSession temp = (ImportSession) this.first;
        HashSet temp2 = (HashSet) temp.seenKeys;
        if (temp2.contains(item.source.key)) {
            return;
        }
        temp2.add(item.source.key);
        ((ArrayList) temp.pendingItems).add(item);
    }

    public void postUpdate(PlaybackCounters counters) {
        // Empty block only synchronizes with writers of the counters.
        synchronized (counters) {
        }
        // The update is posted only when a handler is present; without one it is dropped.
        Handler temp = (Handler) first;
        if (temp != null) {
            temp.post(new CounterRunnable(3, this, counters));
        }
    }

    /**
     * A setlist id seen before is ignored. The entries are visited even when the stored copy turns
     * out to be unchanged, so their contents are still queued. A task is added, carrying the
     * stored setlist or null, only when none is stored, the sizes differ or a key differs at some
     * position; stored keys [a,b] against incoming [a,b] add nothing, while [b,a] adds a task.
     */
    public void attachRequest(SetlistEntity dg) {
        ImportSession temp = (ImportSession) this.first;
        HashSet temp2 = (HashSet) temp.seenKeys;
        String id = dg.id;
        ArrayList items = dg.entries;
        if (temp2.contains(id)) {
            return;
        }
        temp2.add(dg.id);
        ContentPair visitor = new ContentPair(temp, 22);
        for (int i = 0; i < items.size(); i++) {
            ((SetlistItem) items.get(i)).accept(visitor);
        }
        SetlistEntity stored = SetlistLookup.getInstance((Context) temp.context).findSetlist(dg.id);
        // Skip when the stored setlist already has the same items in the same order.
        if (stored != null) {
            ArrayList list = stored.entries;
            if (list.size() == items.size()) {
                boolean z = true;
                int i2 = 0;
                while (true) {
                    if (i2 >= list.size()) {
                        break;
                    } else if (!((SetlistItem) list.get(i2)).getKey().equals(((SetlistItem) items.get(i2)).getKey())) {
                        z = false;
                        break;
                    } else {
                        i2++;
                    }
                }
                if (z) {
                    return;
                }
            }
        }
        ((ArrayList) temp.pendingTasks).add(new TaggedValue(temp, dg, stored, 2));
    }

    /**
     * Passes the song, together with the setlist held in first, to the binder in second.
     */
    @Override
    public void attachRequest(SongItem ol) {
        ((SetlistRowBinder) this.second).bindSong(ol, (SetlistEntity) this.first);
    }

    /**
     * The same forwarding for a preset.
     */
    @Override
    public void dispatchReceive(Preset od) {
        ((SetlistRowBinder) this.second).bindPreset(od, (SetlistEntity) this.first);
    }

    /**
     * The cast to T is erased at runtime, so any Throwable escapes without being declared; the
     * RuntimeException return type only lets callers write "throw sneakyThrow(...)", and the
     * method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
