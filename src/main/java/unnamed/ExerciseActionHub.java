/*
 * Runs many small unrelated jobs from one class: the final int kind picks the behaviour, and the
 * untyped payload field holds the object each job works on. Each interface method casts payload to
 * the type it needs, so a method only works on an instance built with the matching payload. The
 * int constructor builds some payloads itself: a message-info provider chain, a deque, a counter,
 * a buffer pool, a verification URL or a map. Other constructors take a given payload, a
 * sort-order LiveData or a Gson adapter. The jobs include action-mode menus over a shared
 * selection set, exercise screen actions, Room exercise reads and writes, HTTP purchase
 * verification, JSON response conversion and window insets, and the insets jobs share lastInsets.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.media3.datasource.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import com.melvario.metronome.R;
import com.melvario.metronome.persistence.MetronomeDb;
import com.melvario.metronomepro.activities.ExerciseEditActivity;
import com.melvario.metronomepro.activities.LoadExerciseActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.Strictness;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.util.Objects;
import java.util.TimeZone;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Converter;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExerciseActionHub implements ModelLoaderBuilder, FontOpener, MenuHoverListener, ActionModeCallbacks, Converter, CheckableItems, JobCompletionListener, InsetsApplier, ExerciseItemActions, CallAdapterHandler, DataSetChangeListener, LibraryItemVisitor, DataSourceFactory, TypefaceCallback {
    /**
     * Set once by every constructor; onApplyInsets, notifyDataSetChanged and toString switch on
     * it, and the int constructor uses it to choose which payload to create.
     */
    public final int kind;
    /**
     * Created lazily by getInstance with kind 0 and no payload.
     */
    public static ExerciseActionHub instance;
    public static final ObjectPool sharedPool = new ObjectPool(1);
    /**
     * Kind 2 falls back to this provider when the reflective protobuf lookup fails.
     */
    public static final SimpleMessageInfoProvider fallbackFactory = new SimpleMessageInfoProvider(1);
    /**
     * Its runtime type depends on kind and on the constructor used; getAuth fills it lazily, and
     * the casts in each method fail if it holds another type.
     */
    public Object payload;
    // Last window insets applied by the insets kinds (3 and the default).
    public WindowInsetsCompat lastInsets;

    /**
     * Logs first, so the error is recorded even when the dispatcher has no handler and no event is
     * posted.
     */
    public void onAudioSinkError(Exception error) {
        Log.e("MediaCodecAudioRenderer", "Audio sink error", error);
        Dispatcher dispatcher = ((AudioRendererHost) this.payload).eventDispatcher;
        Handler handler = (Handler) dispatcher.handler;
        if (handler == null) {
            return;
        }
        handler.post(new AudioSinkErrorEvent(dispatcher, error));
    }

    @Override
    public boolean onPrepareActionMode(ActionBarDelegate mode, Menu menu) {
        MenuItem deleteItem = menu.findItem(R.id.menu_delete);
        if (deleteItem != null) {
            ActionModeState state = (ActionModeState) this.payload;
            boolean match = false;
            for (Object selectedItem : (HashSet) state.selected) {
                if (((SelectionConfig) state.selectionConfig).deletePolicy.canDelete(selectedItem)) {
                    match = true;
                    break;
                }
            }
            deleteItem.setVisible(match);
        }
        return true;
    }

    /**
     * Clears the data and source references so a pooled buffer holds nothing from its last use,
     * then queues it for reuse; synchronized because the kind 8 deque is shared between callers.
     */
    public synchronized void recycleBuffer(ScratchBuffer buffer) {
        buffer.data = null;
        buffer.source = null;
        ((ArrayDeque) payload).offer(buffer);
    }

    /**
     * A null or non-image MIME type gives capabilities(0,0,0,0). Listed image types give 4 when
     * the platform can decode them at the running API level, and any other image type falls
     * through to 1. For example, image/heic on API 26 or later gives 4, and on an older level it
     * gives 1.
     */
    public int getImageFormatSupport(SpliceDescriptor format) {
        String mimeType = format.mimeType;
        if ((mimeType != null) && (MimeUtils.isImage(mimeType))) {
            mimeType = format.mimeType;
            int sdkInt = android.os.Build.VERSION.SDK_INT;
            switch (mimeType) {
                case "image/avif":
                    if (sdkInt >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) return CodeUtil.capabilities(4, 0, 0, 0);
                    break;
                case "image/heic":
                case "image/heif":
                    if (sdkInt >= android.os.Build.VERSION_CODES.O) return CodeUtil.capabilities(4, 0, 0, 0);
                    break;
                case "image/jpeg":
                case "image/webp":
                case "image/bmp":
                case "image/png":
                    return CodeUtil.capabilities(4, 0, 0, 0);
                default:
                    break;
            }
            return CodeUtil.capabilities(1, 0, 0, 0);
        }
        return CodeUtil.capabilities(0, 0, 0, 0);
    }

    /**
     * Posts a JSON body to the kind 19 URL with 10-second connect and read timeouts. A non-200
     * answer, an oversized body or any IO, JSON or runtime failure leaves the result at
     * EventWindow.NONE, and the finally block always disconnects.
     */
    public EventWindow verifyPurchase(String packageName, String productId, String purchaseToken) {
        EventWindow result = EventWindow.NONE;
        HttpURLConnection connection = null;
        try {
            JSONObject body = new JSONObject();
            body.put("platform", "google");
            body.put("app", packageName);
            body.put("productId", productId);
            body.put("purchaseKey", purchaseToken);
            byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);

            connection = (HttpURLConnection) ((URL) this.payload).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Fixed-length mode sends a Content-Length equal to bytes.length and streams the body
            // without buffering it again.
            connection.setFixedLengthStreamingMode(bytes.length);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Accept", "application/json");

            try (OutputStream os = connection.getOutputStream()) {
                os.write(bytes);
            }

            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                Log.w("HttpPurchaseVerifier", "Verification server answered " + code);
                return result;
            }

            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int read;
                while ((read = in.read(chunk)) != -1) {
                    buffer.write(chunk, 0, read);
                    // Checked after each chunk, so reading stops once more than 65536 bytes have
                    // arrived; the IOException is caught below and the result stays NONE.
                    if (buffer.size() > 64 * 1024) {
                        throw new IOException("Verification response too large");
                    }
                }
                // The only point where result changes from NONE: a 200 answer whose whole body was
                // read.
                result = parseEntitlement(buffer.toString("UTF-8"));
            }
        } catch (IOException | JSONException | RuntimeException e) {
            // Any failure degrades to "not verified".
            Log.w("HttpPurchaseVerifier", "Verification failed: " + e);
        } finally {
            if (connection != null) connection.disconnect();
        }
        return result;
    }

    /**
     * A missing, null or zero-parsing state gives NONE. A missing expiresAt becomes 0, and
     * willRenew is three-state, with null when the field is absent. Malformed JSON or a bad date
     * also gives NONE instead of throwing.
     */
    public static EventWindow parseEntitlement(String json) {
        try {
            JSONObject o = new JSONObject(json);
            int state = o.isNull("state") ? 0 : CodeUtil.parseState(o.optString("state"));
            if ( (state == 0)) return EventWindow.NONE;

            long until = o.isNull("expiresAt") ? 0 : parseIsoDate(o.getString("expiresAt"));
            Boolean willRenew = o.isNull("willRenew") ? null : Boolean.valueOf(o.getBoolean("willRenew"));
            return new EventWindow(state, until, willRenew);
        } catch (JSONException | ParseException e) {
            return EventWindow.NONE;
        }
    }

    /**
     * Uses the pattern with milliseconds only when the text contains a dot, and both patterns need
     * a literal trailing Z. The time is read as UTC, and non-lenient parsing makes out-of-range
     * fields throw ParseException instead of rolling over.
     */
    public static long parseIsoDate(String s) throws ParseException {
        String pattern = s.contains(".") ? "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" : "yyyy-MM-dd'T'HH:mm:ss'Z'";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        sdf.setLenient(false);
        return sdf.parse(s).getTime();
    }

    /**
     * True only when the request requires a user and the current user exists and is anonymous; if
     * any check fails, the result is false.
     */
    public static boolean isVerifiedUser(FirebaseAuth firebaseAuth, AuthRequest request) {
        return request.requireUser && ((firebaseAuth.getCurrentUser() != null) && firebaseAuth.getCurrentUser().isAnonymous());
    }

    /**
     * Synchronized so concurrent first calls create only one instance; the two-argument
     * constructor leaves payload null.
     */
    public static synchronized ExerciseActionHub getInstance() {
        if (ExerciseActionHub.instance == null) {
            ExerciseActionHub.instance = new ExerciseActionHub(0, false);
        }
        return instance;
    }

    @Override
    public FontResource openFont(AssetManager assetManager, String assetPath) {
        return new AssetFontResource(assetManager, assetPath, 0);
    }

    /**
     * Stamps createdAt and updatedAt with the same time and gives the row a random UUID. Inside
     * one Room transaction, RecordingTask handles the row and the sections, and the transaction's
     * Long result is returned.
     */
    public long insertExercise(String exerciseName, ArrayList preserial) {
        long currentTimeMillis = System.currentTimeMillis();
        KeyMappingProfileRow row = new KeyMappingProfileRow();
        row.id = UUID.randomUUID();
        row.name = exerciseName;
        row.createdAt = currentTimeMillis;
        row.updatedAt = currentTimeMillis;
        RoomDatabase database = (MetronomeDb) ((MultiTypeHolder) this.payload).secondary;
        RecordingTask task = new RecordingTask(1, this, row, preserial);
        return (Long) database.runInTransaction(new Work(task, 13));
    }

    @Override
    public boolean isChecked(Object obj) {
        // Selection is keyed by the preset's uuid, so obj must be a Preset; setChecked writes
        // under the same key.
        return ((CollectionFragment) this.payload).selectedItems.contains(PresetSongKey.ofPreset(((Preset) obj).uuid));
    }

    @Override
    public void onHoverEnter(ScheduleToken token, ScheduleCallback callback) {
        TransitionScheduler scheduler = (TransitionScheduler) this.payload;
        Handler handler = scheduler.handler;
        handler.removeCallbacksAndMessages(null);
        ArrayList entries = scheduler.entries;
        int index = -1;
        for (int i = 0; (i < entries.size()) && (index == -1); i++) {
            if (token == ((ScheduledEntry) entries.get(i)).token) {
                index = i;
            }
        }
        if (index == -1) return;

        ScheduledEntry nextEntry = null;
        if ((index + 1) < entries.size()) {
            nextEntry = (ScheduledEntry) entries.get(index + 1);
        }

        MenuHoverRunnable runnable = new MenuHoverRunnable(this, nextEntry, callback, token);
        // Tagging the post with the token lets onHoverExit cancel exactly this runnable with
        // removeCallbacksAndMessages(token).
        handler.postAtTime(runnable, token, 200 + SystemClock.uptimeMillis());
    }

    @Override
    public WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat insets) {
        // Kind 3 drives an AppBarLayout; every other kind treats payload as a CoordinatorLayout.
        switch (kind) {
            case 3: {
                AppBarLayout appBarLayout = (AppBarLayout) payload;
                // Insets are only kept when the bar fits system windows.
                WindowInsetsCompat applied = appBarLayout.getFitsSystemWindows() ? insets : null;
                // The bar's own last insets are private; the hub keeps the last ones it applied.
                if (!Objects.equals(lastInsets, applied)) {
                    lastInsets = applied;
                    // Draws only when a status-bar foreground exists and the kept insets have a
                    // top inset above zero.
                    appBarLayout.setWillNotDraw(!(appBarLayout.getStatusBarForeground() != null && applied != null && applied.getSystemWindowInsetTop() > 0));
                    appBarLayout.requestLayout();
                }
                return insets;
            }
            default: {
                // impl follows what the child behaviours consume, but the caller always gets the
                // original insets back.
                WindowInsetsCompat impl = insets;
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) payload;
                if (!Objects.equals(lastInsets, insets)) {
                    lastInsets = insets;
                    boolean hasTopInset;
                    if (insets.getSystemWindowInsetTop() > 0) {
                        hasTopInset = true;
                    } else {
                        hasTopInset = false;
                    }
                    // (the layout's private status-bar-background flag follows hasTopInset)
                    // Drawing stays enabled while there is a top inset or a background, so onDraw
                    // still runs.
                    coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.getBackground() == null);

                    // Children that fit system windows and have a behaviour get the insets in
                    // child order, and dispatch stops at the first child that consumes them.
                    if (!impl.isConsumed()) {
                        int n = coordinatorLayout.getChildCount();
                        for (int i = 0; i < n; i++) {
                            View child = coordinatorLayout.getChildAt(i);
                            if (child.getFitsSystemWindows()
                                    && ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).getBehavior() != null) {
                                impl = ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).getBehavior().onApplyWindowInsets(coordinatorLayout, child, impl);
                                if (impl.isConsumed()) {
                                    break;
                                }
                            }
                        }
                    }
                    // Runs only when the insets differ from the last ones seen, so repeated equal
                    // insets cause no new layout.
                    coordinatorLayout.requestLayout();
                }
                return insets;
            }
        }
    }

    @Override
    public void visitPreset(Preset preset) {
        ((ItemViewHolder) payload).tertiaryText.setText(String.format(Locale.getDefault(), "%d bpm", Integer.valueOf((int) preset.bpm)));
    }

    @Override
    public void visitSong(SongData song) {
        ((ItemViewHolder) payload).tertiaryText.setText("");
    }

    @Override
    public void notifyDataSetChanged() {
        // Kind 21 forwards to SelectionCallbacks; all other kinds ask the LibraryPresenter to
        // refresh.
        switch (kind) {
            default:
                 ((LibraryPresenter) payload).requestRefresh();
                 break;
             case 21:
                 ((SelectionCallbacks) payload).onDataChanged();
                 break;
        }
    }

    /**
     * Completion and failure both end the loading state; the failure message is ignored.
     */
    @Override
    public void onComplete() {
        ((ProgressState) payload).loading = false;
    }

    @Override
    public void onFailure(String message) {
        ((ProgressState) payload).loading = false;
    }

    @Override
    public DataFetcherFactory build(ActivityHolder holder) {
        // The fetcher factory reads from the AssetManager held in payload, and this hub is passed
        // along as its model loader builder.
        return new AssetFetcherFactory(0, (AssetManager) payload, this);
    }

    /**
     * Runs the exercise query as a blocking Room call and maps each row to a section, keeping
     * query order; an empty result gives an empty list.
     */
    public ArrayList loadExercises(long id) {
        ExerciseDao dao = new ExerciseDao((MetronomeDb) ((MultiTypeHolder) payload).secondary);
        List<ExerciseRow> list = (List<ExerciseRow>) DBUtil.performBlocking(dao.database, true, false, new ExerciseQuery(dao, id));
        ArrayList<ExerciseSection> arr = new ArrayList<>();
        for (ExerciseRow row : list) {
            arr.add(new ExerciseSection(row.name, row.bpm, row.bars, row.repeats));
        }
        return arr;
    }

    @Override
    public void setChecked(Object obj, boolean checked) {
        // Uses the same uuid-based key as isChecked, so the two stay consistent.
        CollectionFragment listener = (CollectionFragment) payload;
        listener.setItemSelected(PresetSongKey.ofPreset(((Preset) obj).uuid), checked);
    }

    @Override
    public Object adapt(Call invocationRequest) {
        ResponseSlot slot = new ResponseSlot(invocationRequest);
        invocationRequest.enqueue(new SlotCallback(slot, 1));
        return slot;
    }

    @Override
    public void onHoverExit(ScheduleToken token, MenuItem item) {
        ((TransitionScheduler) payload).handler.removeCallbacksAndMessages(token);
    }

    @Override
    public boolean onActionItemClicked(ActionBarDelegate mode, MenuItem menuItem) {
        ActionModeState state = (ActionModeState) payload;
        HashSet selected = (HashSet) state.selected;
        if (selected.isEmpty()) {
            mode.detach();
            return true;
        }
        ArrayList<Object> arrayList = new ArrayList<>(selected);
        SwitchRunnable onDone = new SwitchRunnable(state, 24);
        for (MenuAction menuAction : (List<MenuAction>) state.actions) {
            if (menuAction.itemId == menuItem.getItemId()) {
                menuAction.handler.perform(arrayList, onDone);
                return true;
            }
        }
        SelectionHandler selectionHandler = (SelectionHandler) ((ActivityHolder) state.host).actionHandler;
        selectionHandler.handle(arrayList, onDone);
        return true;
    }

    @Override
    public Object convert(Object obj) throws IOException {
        ResponseBody responseBody = (ResponseBody) obj;
        // charStream() builds the BOM-aware reader once (content-type charset, else UTF-8) and
        // caches it on the body.
        Reader reader = responseBody.charStream();

        JsonReader jsonReader = new JsonReader(reader);
        jsonReader.setStrictness(Strictness.LEGACY_STRICT);

        Object result;
        try {
            result = ((TypeAdapter) this.payload).read(jsonReader);
            // Stops a body such as two objects in a row from being accepted after only its first
            // value has been read.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        } finally {
            responseBody.close();
        }

        return result;
    }

    @Override
    public void onEdit(Object obj) {
        LoadRequest exercise = (LoadRequest) obj;
        LoadExerciseActivity loadExerciseActivity = (LoadExerciseActivity) payload;
        Intent intent = new Intent(loadExerciseActivity, ExerciseEditActivity.class);
        intent.putExtra("original", new ExerciseParcelable(exercise));
        loadExerciseActivity.startActivity(intent);
    }

    @Override
    public void onLoad(Object obj) {
        LoadRequest exercise = (LoadRequest) obj;
        Activity loadExerciseActivity = (LoadExerciseActivity) payload;
        new SettingsStore(loadExerciseActivity, 0).saveTrainer(exercise);
        Intent intent = new Intent();
        intent.putExtra("exercise_loaded", true);
        loadExerciseActivity.setResult
                (Activity.RESULT_OK, intent);
        loadExerciseActivity.finish();
    }

    @Override
    public DataSource createDataSource() {
        // Each data source shares the kind 15 BufferPool held in payload.
        return new ConfigDataSource((BufferPool) payload);
    }

    @Override
    public void onRename(Object obj) {
        LoadRequest exercise = (LoadRequest) obj;
        LoadExerciseActivity loadExerciseActivity = (LoadExerciseActivity) payload;
        String currentName = exercise.name;
        MultiTypeHolder repository = AppServiceLocator.getRepository(loadExerciseActivity);
        DialogHelper.showNameDialog(loadExerciseActivity, R.string.enterExerciseNameHint, exercise, currentName, new PresetSortHandler(repository, 2));
    }

    @Override
    public void onDelete(Object obj) {
        LoadRequest exercise = (LoadRequest) obj;
        Context context = (LoadExerciseActivity) payload;
        DispatchingCallback deleter = new DispatchingCallback(22, this, exercise);
        if (exercise == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.delete_exercise_title);
        String message = String.format(context.getString(R.string.delete_exercise_message), exercise.name);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new ClickHandler(deleter, exercise));
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    /**
     * Kind 14 seeds the sort order from preferences, with "old_new" as the default, and ties a
     * preference observer to the owner's lifecycle. setValue must run on the main thread.
     */
    public ExerciseActionHub(SharedPreferences sharedPrefs, LifecycleOwner listPanelConfig) {
        this.kind = 14;
        MutableLiveData sortOrder = new MutableLiveData();
        this.payload = sortOrder;
        sortOrder.setValue(sharedPrefs.getString("prefPresetSortOrder", "old_new"));
        Lifecycle subscription = listPanelConfig.getLifecycle();
        subscription.addObserver(new PreferenceLifecycleObserver(this, sharedPrefs, subscription));
    }

    /**
     * Kind 18 keeps only the adapter, which convert uses to read response bodies.
     */
    public ExerciseActionHub(Gson moduleHost, TypeAdapter typeAdapterBase) {
        this.kind = 18;
        this.payload = typeAdapterBase;
    }

    @Override
    public Type getType() {
        return (Type) this.payload;
    }

    @Override
    public void onTypefaceLoaded(Typeface typeface) {
        TypefaceState state = (TypefaceState) payload;
        if (state.applyTypeface(typeface)) {
            state.refresh(false);
        }
    }

    @Override
    public boolean onCreateActionMode(ActionBarDelegate mode, Menu menu) {
        MenuItem item;
        ActionModeState state = (ActionModeState) this.payload;
        for (MenuAction menuAction : (List<MenuAction>) state.actions) {
            if (menuAction.visibility.isVisible()) {
                item = menu.add(Menu.NONE, menuAction.itemId, Menu.NONE, menuAction.title);
                item.setIcon(menuAction.icon);
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
        }
        menu.add(Menu.NONE, R.id.menu_delete, Menu.NONE, R.string.delete_btn).setIcon(R.drawable.ic_delete_white_24px);
        state.active = true;
        for (Object selectedItem : (HashSet) state.selected) {
            ((SelectionCallbacks) ((ActivityHolder) state.host).selectionCallbacks).onItemChanged(selectedItem);
        }
        return true;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 29: {
                String text = "Movie{ ";
                for (TrackInfo track : (LinkedList<TrackInfo>) this.payload) {
                    text = text + "track_" + track.header.trackId + " (soun) ";
                }
                return text.concat("}");
            }

            default:
                return  super.toString();
        }
    }

    @Override
    public void onDestroyActionMode(ActionBarDelegate mode) {
        ActionModeState state = (ActionModeState) this.payload;
        state.active = false;
        HashSet selected = (HashSet) state.selected;
        for (Object selectedItem : selected) {
            ((SelectionCallbacks) ((ActivityHolder) state.host).selectionCallbacks).onItemChanged(selectedItem);
        }
        selected.clear();
        state.refresh();
    }

    /**
     * Unlisted kinds get an empty HashMap as payload.
     */
    public ExerciseActionHub(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                MessageInfoProvider provider;
                try {
                    // Looks up the protobuf descriptor factory by reflection; any failure, such as
                    // the class being absent, uses fallbackFactory. The combined provider lists
                    // the default provider first.
                    provider = (MessageInfoProvider) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance").invoke((Object) null);
                } catch (Exception e) {
                    provider = fallbackFactory;
                }
                CombinedMessageInfoProvider combined = new CombinedMessageInfoProvider(
                        new MessageInfoProvider[]{SimpleMessageInfoProvider.DEFAULT, provider});
                this.payload = combined;
                break;
            case 7:
                this.payload = new AuthCallbacks(13);
                break;
            case 8:
                this.payload = new ArrayDeque<>(0);
                break;
            case 5:
                this.payload = new AtomicInteger(0);
                break;
            case 15:
                this.payload = new BufferPool(26);
                break;
            case 19:
                // An invalid URL throws IllegalArgumentException instead of leaving payload unset;
                // on success the return skips the switch's remaining code.
                String host = "https://verify.example";
                String endpoint = "/v1/verify";
                endpoint = host.concat(endpoint);

                try {
                    this.payload = new URL(endpoint);
                    return;
                } catch (MalformedURLException e) {
                    String message = "Bad verification server URL: ".concat(host);
                    throw new IllegalArgumentException(message, e);
                }
            default:
                this.payload = new HashMap<>();
                break;
        }
    }

    /**
     * Caches the auth object in payload after the first call. That call resolves the requested
     * app, which must exist, then reuses the app named "FUIScratchApp" or, if it is missing,
     * creates it with the same options and context.
     */
    public FirebaseAuth getAuth(AuthRequest request) {
        FirebaseAuth firebaseAuth = (FirebaseAuth) this.payload;
        if (firebaseAuth == null) {
            FirebaseApp firebaseApp = FirebaseApp.getInstance(request.appName);
            try {
                firebaseApp = FirebaseApp.getInstance("FUIScratchApp");
            } catch (IllegalStateException e) {
                Context context = firebaseApp.getApplicationContext();
                firebaseApp = FirebaseApp.initializeApp(context, firebaseApp.getOptions(), "FUIScratchApp");
            }
            firebaseAuth = FirebaseAuth.getInstance(firebaseApp);
            this.payload = firebaseAuth;
        }
        return firebaseAuth;
    }

    /**
     * Sets only kind; payload stays null until a method assigns it.
     */
    public ExerciseActionHub(int kind, boolean flag) {
        this.kind = kind;
    }

    public ExerciseActionHub(Object payload, int kind) {
        this.payload = payload;
        this.kind = kind;
    }
}
