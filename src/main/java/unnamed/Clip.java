/*
 * Pairs an int state with an untyped data object and gives both a different meaning in each use,
 * chosen by the constructor that filled them. The static WAV-style parser decodes a byte array
 * into one averaged float channel plus its sample rate. The Context constructors hold
 * DialogParams, which the builder setters fill and create turns into a PopupDialog. The boolean
 * constructor prepares a growable long list, byte buffers for variable-length integers, a
 * frame-keyed lookup or a metadata array. Each method casts data to the type it expects, so
 * calling one on a Clip built for another role throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.util.JsonWriter;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;


import com.google.android.gms.ads.internal.util.client.zzl;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzafy;
import com.google.android.gms.internal.ads.zzaxg;
import com.google.android.gms.internal.ads.zzaxk;
import com.google.android.gms.internal.ads.zzele;
import com.google.android.gms.internal.ads.zzelg;
import com.google.android.gms.internal.ads.zzeu;
import com.google.android.gms.internal.ads.zzfld;
import com.google.android.gms.internal.ads.zzfmj;
import com.google.android.gms.internal.ads.zzfrg;
import com.google.android.gms.internal.ads.zzfsw;
import com.google.android.gms.internal.ads.zzfte;
import com.google.android.gms.internal.ads.zzgad;
import com.google.android.gms.internal.ads.zzgae;
import com.google.android.gms.internal.ads.zzhcv;
import com.google.android.gms.internal.ads.zzifg;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzic;
import com.google.android.gms.internal.play_billing.zzp;
import com.google.android.gms.internal.play_billing.zzr;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Map;

public class Clip implements ViewCommand, PlaybackControl, zzr, zzhcv, Continuation, FailureCallback, ParamsWriter {

    /**
     * Means something different in each role: the element count for the long list, the running
     * count of decoded bytes for the integer readers, the lookup cursor, the theme id or a code.
     */
    public int state;
    public Object data;

    /**
     * Walks chunks after a 12-byte header whose two magic words at offsets 0 and 8 must match,
     * else returns null. The format chunk supplies format, channels, rate and bits, and reaching
     * the sample chunk decodes at once. So a sample chunk that comes before any format chunk
     * returns null, because channelCount is still 0. Null is also returned for unsupported
     * formats, a negative chunk size, or reaching the end without a sample chunk.
     */
    public static Clip parseWav(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        if (data.length < 12 || buffer.getInt(0) != 0x46464952 || buffer.getInt(8) != 0x45564157) return null;
        int pos = 12;
        int format = -1, channelCount = 0, sampleRate = 0, bits = 0;
        while (pos + 8 <= data.length) {
            int id = buffer.getInt(pos), size = buffer.getInt(pos + 4);
            if (id == 0x61746164) {
                // A sample chunk whose declared size is zero, negative or past the end of the
                // buffer is treated as running to the end of the data.
                if (size <= 0 || pos + 8 + size > data.length) size = data.length - pos - 8;
                if (channelCount <= 0 || sampleRate <= 0) return null;
                // Bytes per frame, nonzero only for format 1 with 8 or 16 bits or format 3 with 32
                // bits. For example, stereo 16-bit gives 2 * 2 = 4, so a 4000-byte chunk yields
                // 1000 frames.
                int blockAlign = format == 1 && (bits == 8 || bits == 16) ? channelCount * (bits / 8) : (format == 3 && bits == 32) ? channelCount * 4 : 0;
                if (blockAlign <= 0) return null;

                int count = size / blockAlign;
                float[] pcm = new float[count];
                for (int frame = 0, st = pos + 8; frame < count; frame++) {
                    float acc = 0f;
                    // bs steps by one channel's bytes within the frame; the channel values are
                    // summed and then divided by channelCount, mixing down to mono.
                    for (int ch = 0, bs = st; ch < channelCount; ch++, bs += blockAlign / channelCount) {
                        float s;
                        // Format 3 reads raw floats and 16-bit values are divided by 32768 into
                        // [-1, 1). 8-bit samples are unsigned and centred at 128, so byte 255
                        // becomes 127/128 and byte 0 becomes -1.
                        if (format == 3) s = buffer.getFloat(bs);
                        else if (bits == 16) s = buffer.getShort(bs) / 32768f;
                        else s = ((buffer.get(bs) & 0xff) - 128) / 128f;
                        acc += s;
                    }
                    pcm[frame] = acc / channelCount;
                    st += blockAlign;
                }
                return new Clip(pcm, sampleRate);
            } else if (id == 0x20746d66) {
                if (size < 16 || pos + 8 + size > data.length) return null;
                format = buffer.getShort(pos + 8) & 0xffff;
                channelCount = buffer.getShort(pos + 10);
                sampleRate = buffer.getInt(pos + 12);
                bits = buffer.getShort(pos + 22);
                // For format word 65534 with a chunk of at least 26 bytes, the real format is read
                // from chunk offset 24, so such data is then decoded as format 1 or 3.
                if (format == 65534 && size >= 26) format = buffer.getShort(pos + 32) & 0xffff;
            }
            if (size < 0) return null;
            // Chunks are padded to even length, so a 3-byte chunk advances pos by 8 + 3 + 1 = 12.
            pos += 8 + size + (size & 1);
        }
        return null;
    }
    public Clip(Object data, int state) {
        this.data = data;
        this.state = state;
    }

    /**
     * Differs from the constructor above only in parameter order.
     */
    public Clip(int state, Object data) {
        this.state = state;
        this.data = data;
    }

    public Clip(int state) {
        this.state = state;
    }

    /**
     * Resolves the theme for id 0 and delegates to the two-argument constructor.
     */
    public Clip(Context context) {
        this(context, PopupDialog.resolveDialogTheme(context, 0));
    }

    /**
     * data holds DialogParams bound to a theme-wrapped context. state keeps the unresolved
     * themeResId, which create later passes to PopupDialog.
     */
    public Clip(Context context, int themeResId) {
        DialogParams p = new DialogParams(new ContextThemeWrapper(context,
                PopupDialog.resolveDialogTheme(context, themeResId)));
        this.data = p;
        this.state = themeResId;
    }

    /**
     * The count of leading zero bits in the first byte gives how many bytes follow; the marker bit
     * is cleared and the following bytes are appended big-endian. For example, first byte 0x41
     * gives mask 0x40, len 1 and value 0x01, and a next byte 0x23 makes 0x123. Each decoded value
     * adds len + 1 to state. data must be the zzeu made by the boolean constructor's case 9 with
     * argument 8; the longest form uses indexes 0 to 7.
     */
    public long readVint(zzafy in) {
        zzeu b = (zzeu) data;
        in.i(b.a, 0, 1, false);
        long prefix = b.a[0] & 0xff;
        // A zero first byte has no marker bit, so the mask loop below would never stop;
        // Long.MIN_VALUE is returned instead, with state unchanged.
        if (prefix == 0) return Long.MIN_VALUE;
        int mask = 0x80, len = 0;
        while ((prefix & mask) == 0) {
            mask >>= 1;
            len++;
        }
        prefix &= ~mask;
        in.i(b.a, 1, len, false);
        for (int i = 0; i < len; i++) prefix = (prefix << 8) + (b.a[i + 1] & 0xff);
        state += len + 1;
        return prefix;
    }

    /**
     * Same decoding as readVint, but peeks through the ParsableByteArray that the case-7
     * constructor creates.
     */
    public long readVintStream(BufferedExtractorInput in) {
        androidx.media3.common.util.ParsableByteArray b = (androidx.media3.common.util.ParsableByteArray) data;
        in.peekFully(b.getData(), 0, 1, false);
        long prefix = b.getData()[0] & 0xff;
        if (prefix == 0) return Long.MIN_VALUE;
        int mask = 0x80, len = 0;
        while ((prefix & mask) == 0) {
            mask >>= 1;
            len++;
        }
        prefix &= ~mask;
        in.peekFully(b.getData(), 1, len, false);
        for (int i = 0; i < len; i++) prefix = (prefix << 8) + (b.getData()[i + 1] & 0xff);
        state += len + 1;
        return prefix;
    }

    /**
     * Appends to the long array and doubles its capacity when full, so the case-5 array of 32
     * grows to 64 on the 33rd add. data is replaced by the copy, so any earlier reference to the
     * old array stops seeing new elements.
     */
    public void add(long element) {
        int size = state;
        long[] elements = (long[]) data;
        if (size == elements.length) {
            elements = Arrays.copyOf(elements, size * 2);
            data = elements;
        }
        elements[state++] = element;
    }

    /**
     * i selects the role and b is ignored. Case 5 makes the long list, 7 and 9 make the integer
     * readers' buffers, and 14 makes the frame lookup with cursor -1. Any other value makes ten
     * MetadataRecords with beat, bar and interval at -1, none in the count-in.
     */
    public Clip(int i, boolean b) {
        switch(i) {
            case 5:
                data = new long[32];
                break;
            case 7:
                data = new androidx.media3.common.util.ParsableByteArray(8);
                break;
            case 9:
                data = new zzeu(8);
                break;
            case 14:
                data = new SparseArray<Object>();
                state = -1;
                break;
            default:
                state = 0;
                data = new MetadataRecord[10];
                for (int index = 0; index < ((MetadataRecord[]) data).length; index++) {
                    MetadataRecord r = new MetadataRecord();
                    r.inCountIn = false;
                    r.beat = -1;
                    r.bar = -1;
                    r.beatIntervalMs = -1L;
                    ((MetadataRecord[]) data)[index] = r;
                }
                break;
        }
    }

    public Clip setTitle(CharSequence message) {
        ((DialogParams) data).message = message;
        return this;
    }

    /**
     * Resolves the text at once through the themed context and stores the listener for create;
     * returns this for chaining.
     */
    public Clip setPositiveButton(int textId, final DialogInterface.OnClickListener listener) {
        DialogParams p = (DialogParams) data;
        p.positiveButtonText = p.context.getText(textId);
        p.positiveButtonListener = listener;
        return this;
    }

    /**
     * Unlike the resource-id overload it returns nothing, so it cannot be chained.
     */
    public void setPositiveButton(CharSequence text, final DialogInterface.OnClickListener listener) {
        DialogParams p = (DialogParams) data;
        p.positiveButtonText = text;
        p.positiveButtonListener = listener;
    }

    /**
     * Also keeps create from enabling cancel on touch outside.
     */
    public Clip notCancelable() {
        ((DialogParams) data).cancelable = false;
        return this;
    }

    /**
     * Copies the collected DialogParams into the controller of a new PopupDialog built with the
     * theme id kept in state. Views the controller already has are updated directly; otherwise
     * only its fields are set. Each call builds a separate dialog from the same params.
     */
    public PopupDialog create() {
        DialogParams p = (DialogParams) data;
        PopupDialog dialog = new PopupDialog(p.context, state);
        DialogController controller = dialog.controller;

        // A custom title view replaces both the title and the icon, which are then not applied.
        if (p.customTitleView != null) {
            controller.customTitleView = p.customTitleView;
        } else {
            if (p.title != null) {
                controller.title = p.title;
                if (controller.titleView != null) controller.titleView.setText(p.title);
                controller.window.setTitle(p.title);
            }
            if (p.icon != null) {
                controller.icon = p.icon;
                if (controller.iconView != null) {
                    controller.iconView.setVisibility(View.VISIBLE);
                    controller.iconView.setImageDrawable(p.icon);
                }
            }
        }

        if (p.message != null) {
            controller.message = p.message;
            if (controller.messageView != null) controller.messageView.setText(p.message);
        }
        if (p.positiveButtonText != null) controller.setButton(DialogInterface.BUTTON_POSITIVE, p.positiveButtonText, p.positiveButtonListener);
        if (p.negativeButtonText != null) controller.setButton(DialogInterface.BUTTON_NEGATIVE, p.negativeButtonText, p.negativeButtonListener);

        // Multi-choice always builds a MultiChoiceItemAdapter over items and ignores any supplied
        // adapter. Otherwise a supplied adapter wins over items, which are shown with the
        // single-choice or plain item layout.
        if (p.items != null || p.adapter != null) {
            final ListView lv = (ListView) p.inflater
                    .inflate(controller.listLayout, null);
            ListAdapter adapter;
            if (p.isMultiChoice) {
                adapter = new MultiChoiceItemAdapter(p, p.context, controller.multiChoiceItemLayout, p.items, lv);
            } else {
                int layout = p.isSingleChoice ? controller.singleChoiceItemLayout : controller.listItemLayout;
                adapter = p.adapter != null ? p.adapter
                        : new CheckedItemAdapter(p.context, layout, android.R.id.text1, p.items);
            }
            controller.adapter = adapter;
            controller.checkedItem = p.checkedItem;

            // A plain click listener takes priority over a checkbox listener; only one of them is
            // installed.
            if (p.onClickListener != null) {
                lv.setOnItemClickListener(new ItemClickListener(p, controller));
            } else if (p.onCheckboxClickListener != null) {
                lv.setOnItemClickListener(new MultiChoiceClickListener(p, lv, controller));
            }
            if (p.isSingleChoice) lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            else if (p.isMultiChoice) lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            controller.listView = lv;
        }

        // An explicit view takes priority over a layout resource id, and whichever is used clears
        // the other on the controller.
        if (p.view != null) {
            controller.view = p.view;
            controller.viewLayoutResId = 0;
            controller.viewSpacingSpecified = false;
        } else if (p.viewLayoutResId != 0) {
            controller.view = null;
            controller.viewLayoutResId = p.viewLayoutResId;
            controller.viewSpacingSpecified = false;
        }

        dialog.setCancelable(p.cancelable);
        // Cancel on touch outside is enabled only for a cancelable dialog.
        if (p.cancelable) dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(p.onCancelListener);
        dialog.setOnDismissListener(p.onDismissListener);
        if (p.onKeyListener != null) dialog.setOnKeyListener(p.onKeyListener);

        return dialog;
    }

    public PopupDialog showDialog() {
        PopupDialog d = create();
        d.show();
        return d;
    }

    public long getLong(int i) {
        // Bounds are checked against the element count, not the array capacity, so unused slots
        // past the last add cannot be read.
        if (i < 0 || i >= state) throw new IndexOutOfBoundsException("Invalid index " + i + ", size is " + state);
        return ((long[]) (data))[i];
    }

    public int getSize() {
        return state;
    }

    /**
     * Returns the value for the last key not above frame, keeping state as a cursor between calls.
     * For example, with keys 0, 100 and 250 and cursor 1, frame 300 moves to 2 and returns the
     * value for 250, and frame 50 moves back to 0. A frame below the first key returns the first
     * value, and the initial -1 becomes 0 on first use.
     */
    public Object getValueAt(int frame) {
        SparseArray<Object> l = (SparseArray<Object>) data;
        if (state == -1) state = 0;
        while (state > 0 && frame < l.keyAt(state)) state--;
        while (state < l.size() - 1 && frame >= l.keyAt(state + 1)) state++;
        return l.valueAt(state);
    }

    @Override
    public String d(zzp j) {
        BillingOverrideClient s = (BillingOverrideClient) data;
        int i = state;
        try {
            // state picks the operation name: 2 launch billing flow, 3 acknowledge purchase, 4
            // consume, 5 is feature supported, 6 start connection, and any other value query
            // product details.
            s.overrideService.getBillingOverride(s.context.getPackageName(), i != 2 ? i != 3 ? i != 4 ? i != 5 ? i != 6 ? "QUERY_PRODUCT_DETAILS_ASYNC" : "START_CONNECTION" : "IS_FEATURE_SUPPORTED" : "CONSUME_ASYNC" : "ACKNOWLEDGE_PURCHASE" : "LAUNCH_BILLING_FLOW", new OverrideCallback(j));
        } catch (Exception e) {
            // On any exception the failure is logged with code 28 and j.a is called with 0.
            s.logFailure(28, BillingResults.SERVICE_ERROR, zzic.BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION);
            zzc.i("BillingClientTesting", "An error occurred while retrieving billing override.", e);
            j.a(0);
        }
        // The same label is returned whether the call succeeded or failed.
        return "billingOverrideService.getBillingOverride";
    }

    @Override
    public int getSessionId() {
        return state;
    }

    public String getText() {
        return (String) data;
    }

    /**
     * Returns whatever postUpdate last stored, or the data given to a constructor.
     */
    @Override
    public RenderResult awaitOutput() {
        return (RenderResult) data;
    }

    @Override
    public void flush() {
    }

    @Override
    public void setListener(MultiListener listener) {
    }

    /**
     * Runs the action synchronously on the calling thread rather than queueing it.
     */
    @Override
    public void execute(DeferredActionRunnable runnable) {
        runnable.run();
    }

    @Override
    public boolean isBusy() {
        return false;
    }

    @Override
    public void setSession(DrumType event) {
    }

    /**
     * Builds three pattern slots in the order first, normal and sub beat pitch, each from preset
     * length and state. A preset named "1" uses the variant builder and any other name the
     * standard one. The result replaces data, where awaitOutput reads it.
     */
    @Override
    public void postUpdate(RhythmPreset preset, RenderSettings settings, int width) {
        CellTable metronome = preset.name.equals("1")
                ? new CellTable(settings, width, null,
                new PatternSlot[]{
                        new PatternSlot(PatternFactory.buildVariant(preset.firstBeatPitch, preset.length, state), 0),
                        new PatternSlot(PatternFactory.buildVariant(preset.normalBeatPitch, preset.length, state), 0),
                        new PatternSlot(PatternFactory.buildVariant(preset.subBeatPitch, preset.length, state), 0)
                })
                : new CellTable(settings, width, null,
                new PatternSlot[]{
                        new PatternSlot(PatternFactory.buildStandard(preset.firstBeatPitch, preset.length, state), 0),
                        new PatternSlot(PatternFactory.buildStandard(preset.normalBeatPitch, preset.length, state), 0),
                        new PatternSlot(PatternFactory.buildStandard(preset.subBeatPitch, preset.length, state), 0)
                });
        data = new RenderResult(metronome, new Holder(DrumType.UNKNOWN, settings, width, metronome));
    }

    /**
     * When config.i0 is false, the message goes straight to task.c with config.x0 and task.e.
     * Otherwise an entry holding the message, task.b.b and state is queued through a
     * MultiTaskHandler with first argument 4.
     */
    @Override
    public void zzb(Object message) {
        zzfmj task = (zzfmj) data;
        String messageString = (String) message;
        int beaconCode = state;
        zzfld config = task.a;
        if (!config.i0) {
            zzfte pinger = task.c;
            zzfrg tracker = task.e;
            pinger.b(messageString, config.x0, tracker, null);
            return;
        }
        zzfsw store = task.d;
        String identifier = task.b.b;
        zzelg entry = new zzelg(zzt.zzk().a(), identifier, messageString, beaconCode);
        zzele repository = store.a;
        repository.c(new MultiTaskHandler(4, repository, entry));
    }

    @Override
    public void reportError(Throwable error) {
        zzt.zzh().f("BufferingUrlPinger.attributionReportingManager", error);
    }

    /**
     * Writes params as an object holding firstline with code set to state; zzl.a writes the map
     * before params is closed, so its output lands inside params.
     */
    @Override
    public void writeParams(JsonWriter jsonWriter) throws IOException {
        int appStateBeaconState = state;
        Map map = (Map) data;
        Object obj = zzl.b;
        jsonWriter.name("params").beginObject();
        jsonWriter.name("firstline").beginObject();
        jsonWriter.name("code").value(appStateBeaconState);
        jsonWriter.endObject();
        zzl.a(jsonWriter, map);
        jsonWriter.endObject();
    }

    /**
     * On success, serialises the builder held in data, logs it with state as its code and returns
     * TRUE. A failed task returns FALSE and leaves data untouched.
     */
    @Override
    public Object then(Task task) {
        if (task.isSuccessful()) {
            int beaconCode = state;
            zzifg builder = ((zzaxg) data);
            zzgae logger = (zzgae) task.getResult();
            byte[] byteArray = ((zzaxk) builder.r()).c();
            zzgad logEvent = new zzgad(logger, byteArray);
            logEvent.c = beaconCode;
            logEvent.a();
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    /**
     * Moves the bottom sheet to the stored state and returns true to report the action handled.
     */
    @Override
    public boolean perform(View view) {
        ((BottomSheetBehavior) data).setState(state);
        return true;
    }

    @Override
    public void setTempo(float v, float v1, boolean b) {

    }
}
