/*
 * Adapts one delegate object to many unrelated callback, stream and provider interfaces. Each
 * method casts delegate to the class it needs, so a delegate of another class makes that method
 * throw ClassCastException. The int constructor chooses the delegate from a variant code, and the
 * other constructors wrap a buffered stream, a WorkManager data map, a content provider client, a
 * coded output or any object paired with a type code. Several navigation callbacks replace the
 * current screen with a CollectionFragment built from fixed arguments.
 */
package unnamed;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.accessibility.AccessibilityNodeProvider;
import android.webkit.WebView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.work.impl.WorkDatabase;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.appbar.CollapsingToolbarLayout;


import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import retrofit2.Call;
import java.util.Set;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

public class BoundaryAdapter implements
        WebMessageListenerBoundaryInterface,
        ResultCallback4,
        NavigatorEvents, MenuPresenterCallbacks, BufferFlusher, java.io.Closeable, ByteReader, ResultBuilder, TypeHolder,
        ResettableStream, CallWrapper, ProviderQuery, ReaderFactory, androidx.core.view.OnApplyWindowInsetsListener, PlaybackConfigurable {

    /**
     * Variant code fixed at construction. Only createReader and toString read it to pick
     * behaviour.
     */
    public final int type;

    public static final SimpleMessageInfoProvider EMPTY = new SimpleMessageInfoProvider(1);

    public BoundaryAdapter(int variant) {
        this.type = variant;

        // Variants 2, 13, 14 and 21 get their own delegates. Every other value, including 0, gets
        // a combined message-info provider.
        switch (variant) {
            case 2:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    this.delegate = new AccessibilityBridge(this);
                } else {
                    this.delegate = new AccessibilityBridge(this);
                }
                return;
            case 13:
                // Insertion-ordered map that putBoxedValues fills, so entries keep the order in
                // which they were added.
                this.delegate = new LinkedHashMap<>();
                return;
            case 14:
                this.delegate = new DataUriStreamDecoder();
                return;
            case 21:
                this.delegate = new FileStreamOpener();
                return;
            default: {
                MessageInfoProvider[] entries = {SimpleMessageInfoProvider.DEFAULT, EMPTY};
                CombinedMessageInfoProvider holder = new CombinedMessageInfoProvider(entries);
                this.delegate = holder;
                return;
            }
        }
    }

    /**
     * Declared as Object so that one class can hold any variant's collaborator. Methods assume it
     * has the class their variant expects.
     */
    public Object delegate;
    // Last window insets applied by the collapsing-toolbar kind.
    public WindowInsetsCompat lastInsets;

    /**
     * Expects a WorkDatabase delegate. Returns the next alarm-manager id that IdGenerator draws
     * from it, unboxed to int.
     */
    public int count() {
        WorkDatabase database = (WorkDatabase) this.delegate;
        Object result = new androidx.work.impl.utils.IdGenerator(database).nextAlarmManagerId();
        return ((Number) result).intValue();
    }

    /**
     * The view is hidden only when it has a parent. The bar is dismissed either way.
     */
    public void hideView(View view) {
        if (view.getParent() != null) {
            view.setVisibility(View.GONE);
        }

        ((com.google.android.material.snackbar.BaseTransientBottomBar) this.delegate).dismiss();
    }

    public boolean handleAction(int id, int extraData, Bundle args) {
        return false;
    }

    /**
     * Copies each entry into the LinkedHashMap delegate. Null, the listed primitive and String
     * types and boxed arrays are stored unchanged, and primitive arrays become boxed arrays. An
     * entry of any other type logs a warning and returns at once: that entry and all entries after
     * it are skipped, while entries already copied stay in the map.
     */
    public void putBoxedValues(HashMap entries) {
        for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
            String key = (String) entry.getKey();
            Object object = entry.getValue();
            // A null key throws NullPointerException here, before anything is stored for that
            // entry.
            key.getClass();

            Map hashMap = (LinkedHashMap) this.delegate;
            Object mapValue;
            if (object == null) {
                mapValue = null;
            } else {
                KClass valueType = Reflection.getOrCreateKotlinClass(object.getClass());
                // A value matching any of these types takes the else branch below and is stored as
                // it is.
                if (!valueType.equals(Reflection.getOrCreateKotlinClass(boolean.class)) && !valueType.equals(Reflection.getOrCreateKotlinClass(byte.class))
                        && !valueType.equals(Reflection.getOrCreateKotlinClass(int.class)) && !valueType.equals(Reflection.getOrCreateKotlinClass(long.class))
                        && !valueType.equals(Reflection.getOrCreateKotlinClass(float.class)) && !valueType.equals(Reflection.getOrCreateKotlinClass(double.class))
                        && !valueType.equals(Reflection.getOrCreateKotlinClass(String.class)) && !valueType.equals(Reflection.getOrCreateKotlinClass(Boolean[].class))
                        && !valueType.equals(Reflection.getOrCreateKotlinClass(Byte[].class)) && !valueType.equals(Reflection.getOrCreateKotlinClass(Integer[].class))
                        && !valueType.equals(Reflection.getOrCreateKotlinClass(Long[].class)) && !valueType.equals(Reflection.getOrCreateKotlinClass(Float[].class))
                        && !valueType.equals(Reflection.getOrCreateKotlinClass(Double[].class)) && !valueType.equals(Reflection.getOrCreateKotlinClass(String[].class))) {
                    // Primitive arrays are stored as their boxed counterparts.
                    Object[] boxed;
                    // Each branch allocates a boxed array of the same length and autoboxes element
                    // by element, keeping order. For example, int[] {1, 2} becomes Integer[] {1,
                    // 2}.
                    if (valueType.equals(Reflection.getOrCreateKotlinClass(boolean[].class))) {
                        boolean[] source = (boolean[]) object;
                        int length = source.length;
                        Boolean[] result = new Boolean[length];
                        for (int i = 0; i < length; i++) {
                            result[i] = source[i];
                        }
                        boxed = result;
                    } else if (valueType.equals(Reflection.getOrCreateKotlinClass(byte[].class))) {
                        byte[] source = (byte[]) object;
                        int length = source.length;
                        Byte[] result = new Byte[length];
                        for (int i = 0; i < length; i++) {
                            result[i] = source[i];
                        }
                        boxed = result;
                    } else if (valueType.equals(Reflection.getOrCreateKotlinClass(int[].class))) {
                        int[] source = (int[]) object;
                        int length = source.length;
                        Integer[] result = new Integer[length];
                        for (int i = 0; i < length; i++) {
                            result[i] = source[i];
                        }
                        boxed = result;
                    } else if (valueType.equals(Reflection.getOrCreateKotlinClass(long[].class))) {
                        long[] source = (long[]) object;
                        int length = source.length;
                        Long[] result = new Long[length];
                        for (int i = 0; i < length; i++) {
                            result[i] = source[i];
                        }
                        boxed = result;
                    } else if (valueType.equals(Reflection.getOrCreateKotlinClass(float[].class))) {
                        float[] source = (float[]) object;
                        int length = source.length;
                        Float[] result = new Float[length];
                        for (int i = 0; i < length; i++) {
                            result[i] = source[i];
                        }
                        boxed = result;
                    } else {
                        if (!valueType.equals(Reflection.getOrCreateKotlinClass(double[].class))) {
                            // Arrays such as char[] or short[], and any other object, end here.
                            // Returning instead of continuing drops every remaining entry in the
                            // loop.
                            Log.w("Data", "Key " + key + " has invalid type " + valueType);
                            return;
                        }
                        double[] source = (double[]) object;
                        int length = source.length;
                        Double[] result = new Double[length];
                        for (int i = 0; i < length; i++) {
                            result[i] = source[i];
                        }
                        boxed = result;
                    }
                    mapValue = boxed;
                } else {
                    mapValue = object;
                }
            }
            hashMap.put(key, mapValue);
        }
    }

    /**
     * Needs a Bundle delegate, for example one passed to the generic constructor. The preset is
     * stored under the key "preset".
     */
    public void putPreset(PresetParcel preset) {

        ((Bundle) this.delegate).putParcelable("preset", preset);

    }

    /**
     * Brackets the schema's write of the message between calls for the same field number with 3
     * and then 4, the protobuf start-group and end-group wire types. output.a is the adapter that
     * the CodedOutput constructor stores there.
     */
    public void writeGroup(int fieldNumber, Object value, MessageSchema schema) throws IOException {
        CodedOutput output = (CodedOutput) this.delegate;
        ProtoMessage message = (ProtoMessage) value;
        output.B(fieldNumber, 3);
        schema.b(message, output.a);
        output.B(fieldNumber, 4);
    }

    @Override
    public void requestSync() {
        ToolbarFragment instance = (ToolbarFragment) this.delegate;
        MainNavigator nh = instance.getNavController();
        nh.replaceFragment(CollectionFragment.newInstance(2, null));
        return;
    }

    @Override
    public void syncPanel(MenuBuilder menuBuilder, boolean allMenusAreClosing) {

        // Finds the panel whose menu is the root of menuBuilder. For a submenu, the host's u is
        // called with the root menu and then w with true. For a root menu, only w runs, with
        // allMenusAreClosing passed through. When no panel matches, nothing happens.
        PanelHost appCompatDelegate = (PanelHost) this.delegate;

        MenuBuilder mainMenu = menuBuilder.getRootMenu();
        int i = 0;
        boolean isSubMenu = mainMenu != menuBuilder;

        if (isSubMenu) {
            // Searching with the root menu lets a closing submenu find the panel that owns the
            // whole menu tree.
            menuBuilder = mainMenu;
        }
        PanelState[] panels = appCompatDelegate.K;
        // A null panel array counts as empty, so the search ends with panel null.
        int panelCount = panels != null ? panels.length : 0;

        PanelState panel;
        while (true) {
            if (i >= panelCount) {
                panel = null;
                break;
            }
            panel = panels[i];
            if (panel != null && panel.h == menuBuilder) {
                break;
            }
            ++i;
        }

        if (panel != null) {
            if (isSubMenu) {
                appCompatDelegate.u(panel.a, panel, mainMenu);
                appCompatDelegate.w(panel, true);
                return;
            }
            appCompatDelegate.w(panel, allMenusAreClosing);
        }
    }

    @Override
    public void flushBuffer() {

        ((RecyclableBufferedStream) this.delegate).fixMarkLimit();

    }

    @Override
    public void notifyReset() {
        // Same pattern as requestSync, with first argument 1 and key "drums".
        ToolbarFragment instance = (ToolbarFragment) this.delegate;
        MainNavigator nh = instance.getNavController();
        CollectionFragment updateEvent = CollectionFragment.newInstance(1, "drums");
        nh.replaceFragment(updateEvent);
        return;
    }

    @Override
    public void close() {
        // Releases the client from the (Context, Uri) constructor. A null client, which is what
        // that constructor gets when no provider matches the uri, is skipped.
        ContentProviderClient client = (ContentProviderClient) this.delegate;

        if (client != null) {
            client.release();
        }

    }

    @Override
    public void setListener(SongData ol) {
        ((PlaybackSession) this.delegate).player.setSpeed(1.0F);

        PlaybackSession state = (PlaybackSession) this.delegate;
        state.source = new PlaybackRenderer(state.player, state.timing, ol, 0, false);
    }

    @Override
    public void notifyEnd() {
        // Same pattern as requestSync, with first argument 1 and key "favourites".
        ToolbarFragment instance = (ToolbarFragment) this.delegate;
        MainNavigator nh = instance.getNavController();
        CollectionFragment endEvent = CollectionFragment.newInstance(1, "favourites");
        nh.replaceFragment(endEvent);
        return;
    }

    @Override
    public void notifyPause() {
        // Same pattern as requestSync, with first argument 3 and no second argument.
        ToolbarFragment instance = (ToolbarFragment) this.delegate;
        MainNavigator nh = instance.getNavController();
        nh.replaceFragment(CollectionFragment.newInstance(3, null));
        return;
    }

    @Override
    public void onFailure(Object arg) {
        // Fails the wrapped task with this exception. A non-Exception argument makes the cast
        // throw instead.
        Exception error = (Exception) arg;
        ((TaskCompletionSource) this.delegate).setException(error);
    }

    @Override
    public String[] getSupportedFeatures() {
        // Reports to WebView's support library the listener and array-buffer features, so
        // array-buffer payloads can reach onPostMessage.
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public Object createResult() {
        // Builds a new RequestGroup on every call from the factory's four executors, two listeners
        // and pool. Nothing is cached.
        EngineJobFactory source = (EngineJobFactory) this.delegate;

        return new RequestGroup(source.diskCacheExecutor, source.sourceExecutor, source.sourceUnlimitedExecutor, source.animationExecutor,
                source.engineJobListener, source.resourceListener, source.pool);
    }

    @Override
    public int readUnsignedShort() throws IOException {
        // Big-endian: the first byte read is the high byte, so bytes 0x01 then 0x02 give 258. Each
        // readByte throws at end of stream.
        int high = this.readByte() << 8;
        return this.readByte() | high;
    }

    @Override
    public Type getType() {
        return (Type) this.delegate;
    }

    @Override
    public Object resetAndGet() throws IOException {
        // Rewinds to the mark set by the stream constructor and returns the same stream instance.
        RecyclableBufferedStream stream = (RecyclableBufferedStream) this.delegate;
        stream.reset();
        return stream;
    }

    @Override
    public Object wrapInput(Call co) {
        // Enqueues the call asynchronously and returns the slot at once, passing the same slot to
        // the callback.
        ResponseSlot future = new ResponseSlot(co);
        co.enqueue(new SlotCallback(future, 0));
        return future;
    }

    @Override
    public Cursor queryProvider(Uri uri, String[] projection, String[] selectionArgs) {
        // The selection is fixed to "query = ?", so the first element of selectionArgs is bound to
        // it. A missing client or a RemoteException yields null rather than an exception.
        ContentProviderClient client = (ContentProviderClient) this.delegate;

        if (client == null) {
            return null;
        }
        try {
            return client.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    @Override
    public short readByte() throws IOException {

        // InputStream.read gives 0 to 255, or -1 at end of stream. -1 becomes
        // UnexpectedEndOfFileException, so callers never see a negative value.
        int temp = ((InputStream) this.delegate).read();

        if (temp == -1) {
            throw new UnexpectedEndOfFileException();
        }
        return (short) temp;
    }

    @Override
    public int readFully(int byteCount, byte[] buffer) throws IOException {

        // Loops because a single read may return fewer bytes than asked. End of stream stops the
        // loop and the count so far is returned, so byteCount 10 with 4 bytes left returns 4. Only
        // an end of stream with nothing read throws, and a byteCount of 0 returns 0.
        int offset = 0;
        int read = 0;

        for (; offset < byteCount; offset += read) {
            read = ((InputStream) this.delegate).read(buffer, offset, byteCount - offset);
            if (read == -1) {
                break;
            }
        }

        if (offset == 0 && read == -1) {
            throw new UnexpectedEndOfFileException();
        }

        return offset;
    }

    /**
     * Type 14 expects a DataUriStreamDecoder delegate. Every other type casts delegate to FileStreamOpener, so it needs variant
     * 21 or a FileStreamOpener passed to the generic constructor.
     */
    @Override
    public DataFetcherFactory createReader(ActivityHolder d) {
        return switch (type) {
            case 14:
                yield new LoaderFactory((DataUriStreamDecoder) delegate, 1);
            default:
                yield new LoaderFactory((FileStreamOpener) delegate, 2);
        };
    }

    @Override
    public void onPostMessage(WebView view, InvocationHandler webMessageBoundaryInterfaceHandler, Uri sourceOrigin, boolean isOriginTrusted, InvocationHandler jsReplyInvocationHandler) {
        // Turns WebView boundary objects into support-library types. Each port handler becomes a
        // WebMessagePortImpl. The payload becomes a DataAccessor built from a string (payload type
        // 0), an array buffer (type 1) or, when array buffers are unsupported, the plain string
        // data.
        WebMessageBoundaryInterface webMessageBoundaryInterface = (WebMessageBoundaryInterface) BoundaryProxies.cast(WebMessageBoundaryInterface.class, webMessageBoundaryInterfaceHandler);
        InvocationHandler[] ports = webMessageBoundaryInterface.getPorts();

        WebMessagePortImpl[] portsSupportLib = new WebMessagePortImpl[ports.length];
        for (int i = 0; i < ports.length; i++) {
            InvocationHandler port = ports[i];
            WebMessagePortImpl portImpl = new WebMessagePortImpl(16);
            portImpl.b = (WebMessagePortBoundaryInterface) BoundaryProxies.cast(WebMessagePortBoundaryInterface.class, port);
            portsSupportLib[i] = portImpl;
        }

        final DataAccessor msgPayloadImpl;
        if (WebViewFeatures.isArrayBufferSupported()) {
            WebMessagePayloadBoundaryInterface msgPayload =
                    (WebMessagePayloadBoundaryInterface) BoundaryProxies.cast(WebMessagePayloadBoundaryInterface.class, webMessageBoundaryInterface.getMessagePayload());
            int type = msgPayload.getType();

            if (type != 0) {
                if (type == 1) {
                    msgPayloadImpl = new DataAccessor(msgPayload.getAsArrayBuffer());
                } else {
                    // Any other payload type leaves the payload null, so the message is dropped
                    // without reaching the delegate.
                    msgPayloadImpl = null;
                }
            } else {
                msgPayloadImpl = new DataAccessor(msgPayload.getAsString());
            }
        } else {
            msgPayloadImpl = new DataAccessor(webMessageBoundaryInterface.getData());
        }

        if (msgPayloadImpl != null) {
            final JsReplyProxyBoundaryInterface jsReplyProxyBoundaryInterface =
                    (JsReplyProxyBoundaryInterface) BoundaryProxies.cast(JsReplyProxyBoundaryInterface.class, jsReplyInvocationHandler);
            final IsomorphicObjectBoundaryInterface isomorphicObjectBoundaryInterface =
                    jsReplyProxyBoundaryInterface;
            // getOrCreatePeer returns the JsReplyProxy already attached to this boundary object
            // and runs the factory only when none exists yet.
            JsReplyProxy replier =
                    (JsReplyProxy)
                            isomorphicObjectBoundaryInterface.getOrCreatePeer(
                                    new JsReplyProxyFactory(jsReplyProxyBoundaryInterface));

            ((WebMessageCallback) this.delegate).onPostMessage(view, msgPayloadImpl, sourceOrigin, isOriginTrusted, replier);
        }
    }

    @Override
    public void onResult(Object arg) {
        // A value cast to Void can only be null, so the task always completes with a null result.
        Void result = (Void) arg;
        TaskCompletionSource completionSource = (TaskCompletionSource) this.delegate;
        completionSource.setResult(result);
    }

    @Override
    public boolean onMenuOpened(MenuBuilder menu) {

        // Forwards to the window callback with id 108 only when all of these hold: the menu is a
        // root menu, host.E is set, host.P is clear and a callback exists. Always returns true.
        PanelHost host = (PanelHost) this.delegate;

        if (menu == menu.getRootMenu()) {
            if (host.E) {
                Window.Callback callback = host.l.getCallback();
                if (callback != null) {
                    if (!host.P) {
                        callback.onMenuOpened(108, menu);
                    }
                }
            }
        }

        return true;
    }

    @Override
    public void notifyDismiss() {
        // Same pattern as requestSync, with first argument 1 and key "recently_used".
        ToolbarFragment instance = (ToolbarFragment) this.delegate;
        MainNavigator nh = instance.getNavController();
        CollectionFragment dismissEvent = CollectionFragment.newInstance(1, "recently_used");
        nh.replaceFragment(dismissEvent);
        return;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Records the insets only when the layout fits system windows, and records null otherwise.
        // A relayout is requested only when the recorded value changes, so repeated identical
        // insets cause no layout pass. The system-window insets are consumed in every case.
        CollapsingToolbarLayout clt = (CollapsingToolbarLayout) this.delegate;
        WindowInsetsCompat savedInsets;

        if (!clt.getFitsSystemWindows()) {
            savedInsets = null;
        } else {
            savedInsets = insets;
        }

        // The layout's own last insets are private; the adapter keeps the last ones applied.
        if (!Objects.equals(lastInsets, savedInsets)) {
            lastInsets = savedInsets;
            clt.requestLayout();
        }

        return insets.consumeSystemWindowInsets();
    }

    @Override
    public long skip(long n) throws IOException {

        // Negative counts skip nothing. When InputStream.skip makes no progress, one byte is read
        // to tell a stall from the end of the stream, and the end stops the loop. The result is
        // the number of bytes actually passed: n of 100 on a stream with 30 bytes left returns 30.
        InputStream stream = (InputStream) this.delegate;

        if (n < 0L) {
            return 0L;
        }

        long remaining;
        long skipped;
        for (remaining = n; remaining > 0L; remaining -= skipped) {
            skipped = stream.skip(remaining);

            if (skipped <= 0L) {

                if (stream.read() == -1) {
                    break;
                }

                skipped = 1L;
            }
        }

        return n - remaining;
    }

    public void appendQueryParam(String name, String value) {

        // Appends name=value to the text in the StringBuilder delegate, with no separator right
        // after '?' and '&' otherwise. Null or empty values are skipped. Starting from "a?", calls
        // with (x, 1) and then (y, 2) give "a?x=1&y=2". The builder must hold at least one
        // character, because charAt reads its last one.
        StringBuilder builder = (StringBuilder) this.delegate;

        if (TextUtils.isEmpty(value)) {
            return;
        }

        String separator;
        int lastIndex = builder.length() - 1;

        if (builder.charAt(lastIndex) == '?') {
            separator = "";
        } else {
            separator = "&";
        }

        builder.append(separator + name + "=" + value);

    }

    @Override
    public String toString() {

        // Type 26 prints as execution(signature): cutting the first seven characters from
        // "method-execution" leaves "execution". Other types use Object's default.
        switch (this.type) {
            case 26:
                return new StringBuffer("method-execution".substring(7)).append("(")
                        .append(((org.aspectj.lang.Signature) this.delegate).toString()).append(")").toString();
        }

        return super.toString();
    }

    public Bundle getBundle() {
        return (Bundle) this.delegate;
    }

    @Override
    public void applyConfig(Preset od) {
        ((PlaybackSession) this.delegate).player.setSpeed(1.0F);
        // Speed is reset to 1.0 and the source is replaced by a controller built from the preset's
        // type. The preset's bpm and type are then applied to the player.
        PlaybackSession other = (PlaybackSession) this.delegate;

        other.source = new PlaybackController(od.type, null, other.timing, other.player);
        ((PlaybackSession) this.delegate).player.setScale(od.bpm);
        ((PlaybackSession) this.delegate).player.setSequence(od.type);
    }

    /**
     * Provides no node info: every id yields null.
     */
    public AccessibilityNodeInfoCompat getViewHolder(int virtualViewId) {
        return null;
    }

    public AccessibilityNodeInfoCompat getLastHolder(int viewId) {
        return null;
    }

    @Override
    public void notifyGesture(ItemRef gesture) {
        // Same pattern as requestSync, with first argument 1 and the gesture's uuid as the key.
        ToolbarFragment instance = (ToolbarFragment) this.delegate;
        MainNavigator nh = instance.getNavController();
        nh.replaceFragment(CollectionFragment.newInstance(1, gesture.uuid));
        return;
    }

    public Object getNodeProvider() {
        return (AccessibilityNodeProvider) this.delegate;
    }

    /**
     * Accepts any delegate with any type code. Nothing checks that they agree, so the caller must
     * pick a type whose methods match the delegate's class.
     */
    public BoundaryAdapter(Object delegate, int type) {
        this.type = type;
        this.delegate = delegate;
    }

    public BoundaryAdapter(InputStream stream, BytePool pool) {
        this.type = 24;
        RecyclableBufferedStream buffered = new RecyclableBufferedStream(stream, pool);
        this.delegate = buffered;
        // Marks the start of the stream with a read limit of 5242880 bytes (5 × 1024 × 1024), so
        // resetAndGet can rewind across up to that much data.
        buffered.mark(5242880);
    }

    public BoundaryAdapter(androidx.work.Data source) {
        this.type = 20;
        // Copies the data's key-value map into a new HashMap and wraps it read-only, so later
        // changes to the source map don't show through.
        this.delegate = Collections.unmodifiableMap(new HashMap<>(source.getKeyValueMap()));
    }

    public BoundaryAdapter(int type, boolean flag) {
        // Leaves delegate null and ignores the flag. Methods that dereference delegate throw until
        // it is assigned.
        this.type = type;
    }

    public BoundaryAdapter(Context context) {
        this.type = 25;
        ContextResourceFactory wrapper = new ContextResourceFactory(context, 3);
        this.delegate = wrapper;
    }

    public BoundaryAdapter(CodedOutput output) {
        this.type = 8;
        this.delegate = output;
        // Links the output back to this adapter through output.a, which writeGroup hands to the
        // schema.
        output.a = this;
    }

    public BoundaryAdapter(Context context, Uri uri) {
        this.type = 19;
        // The client is null when no provider matches the uri. close and queryProvider both check
        // for that.
        this.delegate = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

}
