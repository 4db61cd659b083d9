/*
 * Gathers independent static helpers: span and code-point handling on editable text, saving,
 * restoring and attaching BadgeDrawables, loading the WebView provider factory by reflection,
 * constraint-layout cluster sizing, preset list parsing, TTML style chaining, mp4 and motion-photo
 * metadata, and small ad and dialog utilities. solveConstraints is the only method that drives
 * others here: it uses isDimensionResolved to decide whether to run, then calls assignGroup in a
 * fixed horizontal-then-vertical order. assignGroup walks anchors through findDependents, and all
 * of these calls share one widgetGroups list and the group ids stored on the widgets.
 * wrapDrawables and unwrapDrawables are inverses keyed by the same ints. attachDrawable and
 * detachDrawable must be paired with the same view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.melvario.metronome.AcraApplication;
import com.melvario.metronome.R;
import com.bytedance.sdk.openadsdk.api.PAGRequest;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.badge.BadgeState;
import com.google.android.material.badge.BadgeUtils;
import com.google.android.material.internal.ParcelableSparseArray;
import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.internal.ads.zzajc;
import com.google.android.gms.internal.ads.zzamz;
import com.google.android.gms.internal.ads.zzas;
import com.google.android.gms.internal.ads.zzfv;
import com.google.android.gms.internal.ads.zzgqv;
import com.google.android.gms.internal.ads.zzgxj;
import com.google.android.gms.internal.ads.zzgxm;

import java.util.Objects;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.UUID;

import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.widgets.Barrier;
import androidx.constraintlayout.core.widgets.ConstraintAnchor;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;
import androidx.constraintlayout.core.widgets.HelperWidget;
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure;
import androidx.constraintlayout.core.widgets.analyzer.WidgetGroup;

import kotlin.text.StringsKt;

import okio.ByteString;
import okio.Path;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class MiscUtils {
    public static final Object lock = new Object();
    /**
     * Attribute names, in both the Camera and GCamera namespaces, under which a motion-photo or
     * micro-video marker may appear; each array lists the plain and G-prefixed spellings side by
     * side.
     */
    public static final String[] motionPhotoKeys = {
            "Camera:MotionPhoto", "GCamera:MotionPhoto",
            "Camera:MicroVideo", "GCamera:MicroVideo"
    };
    public static final String[] motionPhotoTimestampKeys = {
            "Camera:MotionPhotoPresentationTimestampUs", "GCamera:MotionPhotoPresentationTimestampUs",
            "Camera:MicroVideoPresentationTimestampUs", "GCamera:MicroVideoPresentationTimestampUs"
    };
    public static final String[] microVideoOffsetKeys = {
            "Camera:MicroVideoOffset", "GCamera:MicroVideoOffset"
    };
    public static final zzgqv emptyCache = new zzgqv();
    /**
     * Removes spans of the same class that cover exactly the same range with exclusive-exclusive
     * flags, then sets the given span on that range.
     */
    public static void setUniqueSpan(
            SpannableStringBuilder builder, Object span, int start, int end) {
        // getSpans returns every span of that class overlapping the range, so the start, end and
        // flag checks limit removal to exact duplicates; spans that only overlap, or that use
        // other flags, stay in place.
        for (Object oldSpan : builder.getSpans(start, end, span.getClass())) {
            if (builder.getSpanStart(oldSpan) == start
                    && builder.getSpanEnd(oldSpan) == end
                    && builder.getSpanFlags(oldSpan) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
                builder.removeSpan(oldSpan);
            }
        }
        // If span itself was already set on this exact range, the loop removed it and it is set
        // again here, so no two equal-range exclusive spans of this class remain.
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    /**
     * Restores one BadgeDrawable per key from the saved states, converting each entry on its own
     * through a one-element array; a null state keeps its key with a null drawable, so the result
     * has exactly the keys of the input.
     */
    public static SparseArray<BadgeDrawable> wrapDrawables(
            Context context, ParcelableSparseArray drawableSpecs) {
        SparseArray<BadgeDrawable> overlayDrawables = new SparseArray<>(drawableSpecs.size());

        for (int i = 0; i < drawableSpecs.size(); i++) {
            int slot = drawableSpecs.keyAt(i);
            BadgeState.State spec = (BadgeState.State) drawableSpecs.valueAt(i);
            BadgeDrawable drawable = null;
            if (spec != null) {
                // BadgeDrawable's restoring constructor is package-private: BadgeUtils restores it.
                ParcelableSparseArray single = new ParcelableSparseArray();
                single.put(slot, spec);
                drawable = BadgeUtils.createBadgeDrawablesFromSavedStates(context, single).get(slot);
            }
            overlayDrawables.put(slot, drawable);
        }
        return overlayDrawables;
    }
    /**
     * Reverses wrapDrawables: each drawable is turned back into its parcelable state under the
     * same key through a one-element array, and null drawables stay as null entries, so passing
     * the result to wrapDrawables rebuilds the same keys.
     */
    public static ParcelableSparseArray unwrapDrawables(SparseArray<BadgeDrawable> overlayDrawables) {
        ParcelableSparseArray spec = new ParcelableSparseArray();
        for (int i = 0; i < overlayDrawables.size(); i++) {
            int slot = overlayDrawables.keyAt(i);
            BadgeDrawable overlayDrawable = overlayDrawables.valueAt(i);
            BadgeState.State drawableSpec = null;
            if (overlayDrawable != null) {
                SparseArray<BadgeDrawable> single = new SparseArray<>(1);
                single.put(slot, overlayDrawable);
                drawableSpec = (BadgeState.State) BadgeUtils.createParcelableBadgeStates(single).get(slot);
            }
            spec.put(slot, drawableSpec);
        }
        return spec;
    }
    /**
     * Bounds are set from the view first, so the badge is placed before it becomes visible. A
     * badge with a custom parent becomes that parent's foreground, replacing whatever foreground
     * it had; otherwise it is added to the view's overlay. Undo with detachDrawable and the same
     * view.
     */
    public static void attachDrawable(BadgeDrawable overlayDrawable, View view) {
        updateDrawableBounds(overlayDrawable, view);
        if (overlayDrawable.getCustomBadgeParent() != null) {
            overlayDrawable.getCustomBadgeParent().setForeground(overlayDrawable);
        } else {
            view.getOverlay().add(overlayDrawable);
        }
    }
    public static void detachDrawable(BadgeDrawable overlayDrawable, View view) {
        // A null badge is ignored. Otherwise the same branch as attachDrawable is taken: the
        // custom parent's foreground is cleared, or the badge is removed from the view's overlay.
        if (overlayDrawable == null) {
            return;
        }
        if (overlayDrawable.getCustomBadgeParent() != null) {
            overlayDrawable.getCustomBadgeParent().setForeground(null);
        } else {
            view.getOverlay().remove(overlayDrawable);
        }
    }
    /**
     * Locates the class loader of the installed WebView implementation, loads the support-library
     * glue class through it and calls that class's static createWebViewProviderFactory, returning
     * the result as an InvocationHandler. Reflection failures in these last steps are thrown to
     * the caller.
     */
    public static InvocationHandler loadProviderFactory()
            throws
            ClassNotFoundException,
            IllegalAccessException,
            NoSuchMethodException,
            InvocationTargetException {
        ClassLoader loader;
        // From API 28 the loader is exposed by WebView.getWebViewClassLoader; on older releases
        // the non-public static WebView.getFactory is invoked reflectively and the loader of the
        // returned factory's class is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            loader = WebView.getWebViewClassLoader();
        } else {
            Object webViewFactory;
            try {
                final Method getFactoryMethod = WebView.class.getDeclaredMethod("getFactory");
                getFactoryMethod.setAccessible(true);
                webViewFactory = getFactoryMethod.invoke(null);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                // Failures of the getFactory lookup go to InsetListener.throwRuntime rather than
                // to the caller's checked exceptions; the return yields null if that call comes
                // back normally.
                InsetListener.throwRuntime(e);
                return null;
            }
            loader = webViewFactory.getClass().getClassLoader();
        }

        // initialize false defers the class's static initializer; it runs when the static method
        // below is invoked.
        Class factoryProviderClass = Class.forName(
                "org.chromium.support_lib_glue.SupportLibReflectionUtil",
                /* initialize= */ false,
                loader);

        // The receiver is null because the method is static; an exception thrown inside it arrives
        // wrapped in InvocationTargetException.
        return (InvocationHandler)
                factoryProviderClass
                        .getDeclaredMethod("createWebViewProviderFactory")
                        .invoke(
                                /* obj= */ null);
    }
    /**
     * Finds or creates the cluster of the given orientation (0 horizontal, 1 vertical) for the
     * widget, then adds the widget and the widgets depending on it to that cluster.
     *
     * @return the cluster the widget belongs to
     */
    public static WidgetGroup assignGroup(ConstraintWidget helper, int orientation, ArrayList<WidgetGroup> widgetGroups, WidgetGroup group) {
        // -1 marks a widget with no cluster yet on this axis; orientation 0 reads the horizontal
        // id, and any other value reads the vertical one.
        int dragGroupId = orientation == 0 ? helper.horizontalGroup : helper.verticalGroup;

        // If the widget already has an id other than the current group's and that cluster is in
        // the list, the current group, if any, is merged into it (its widgets moved, the group
        // removed from the list) and the walk continues there. If the id equals the current
        // group's, the widget is already placed and the group is returned untouched.
        if (dragGroupId != -1 && (group == null || dragGroupId != group.getId())) {
            for (int i = 0; i < widgetGroups.size(); i++) {
                WidgetGroup tempGroup = widgetGroups.get(i);
                if (tempGroup.getId() == dragGroupId) {
                    if (group != null) {
                        group.moveTo(orientation, tempGroup);
                        widgetGroups.remove(group);
                    }
                    group = tempGroup;
                    break;
                }
            }
        } else if (dragGroupId != -1) {
            return group;
        }


        // Still no cluster: a HelperWidget joins the cluster of its first referenced widget that
        // has an id on this axis, if that cluster is in the list; otherwise a new WidgetGroup is
        // created. Either way the group is appended to widgetGroups.
        if (group == null) {

            if (helper instanceof HelperWidget) {
                HelperWidget conHelper = (HelperWidget) helper;
                int value = -1;
                for (int i = 0; i < conHelper.mWidgetsCount; i++) {
                    ConstraintWidget widget = conHelper.mWidgets[i];
                    if (orientation == 0 && widget.horizontalGroup != -1) {
                        value = widget.horizontalGroup;
                        break;
                    }
                    if (orientation == 1 && widget.verticalGroup != -1) {
                        value = widget.verticalGroup;
                        break;
                    }
                }
                if (value != -1) {
                    for (int i = 0; i < widgetGroups.size(); i++) {
                        WidgetGroup tempGroup = widgetGroups.get(i);
                        if (tempGroup.getId() == value) {
                            group = tempGroup;
                            break;
                        }

                    }
                }
            }
            if (group == null) {
                // The id comes from a static counter shared by every call.
                group = new WidgetGroup(orientation);
            }
            widgetGroups.add(group);
        }
        // The walk continues only when add returns true; otherwise the group is returned without
        // touching the widget's ids or anchors.
        if (group.add(helper)) {
            if (helper instanceof AnchorConstraint) {
                AnchorConstraint helper2 = (AnchorConstraint) helper;
                // The anchor of an AnchorConstraint is walked on the axis opposite to its
                // orientation: orientation 0 walks axis 1, and anything else walks axis 0.
                helper2.anchor.findDependents(helper2.orientation == 0 ? 1 : 0, widgetGroups, group);
            }
            // The id is stored on the widget before its anchors are walked, so a nested call that
            // reaches this widget again finds its id equal to the group's and returns at once.
            int dragGroup = group.getId();

            // The horizontal axis walks the left and right anchors, the vertical axis the top,
            // baseline and bottom ones; the center anchor is walked on both axes.
            if (orientation == 0) {
                helper.horizontalGroup = dragGroup;

                helper.mLeft.findDependents(orientation, widgetGroups, group);
                helper.mRight.findDependents(orientation, widgetGroups, group);
            } else {
                helper.verticalGroup = dragGroup;

                helper.mTop.findDependents(orientation, widgetGroups, group);
                helper.mBaseline.findDependents(orientation, widgetGroups, group);
                helper.mBottom.findDependents(orientation, widgetGroups, group);
            }
            helper.mCenter.findDependents(orientation, widgetGroups, group);
        }

        return group;
    }
    /**
     * Steps index back by codePointOffset code points, with a surrogate pair counting as one. Bad
     * arguments and unpaired surrogates give -1, and running out of text gives 0. Example: for
     * text "a" plus a surrogate pair, index 3 and offset 1, index 2 is a low half, so the high
     * half is awaited; index 1 is that high half, the offset reaches 0 and 1 is returned.
     */
    public static int offsetByCodePointsBackward(Editable content, int index, int codePointOffset) {
        int length = content.length();
        if (index < 0 || length < index || codePointOffset < 0) {
            return -1;
        }

        // set after a low surrogate, until its high surrogate has been read
        boolean waitingHighSurrogate = false;
        while (true) {
            if (codePointOffset == 0) {
                return index;
            }
            index--;
            // Reaching the start ends the walk at 0 even with code points left, unless a low half
            // still lacks its high half.
            if (index < 0) {
                if (waitingHighSurrogate) {
                    return -1;
                }
                return 0;
            }

            char c1 = content.charAt(index);
            if (waitingHighSurrogate) {
                if (!Character.isHighSurrogate(c1)) {
                    return -1;
                }
                waitingHighSurrogate = false;
                codePointOffset--;
                continue;
            }
            if (!Character.isSurrogate(c1)) {
                codePointOffset--;
                continue;
            }
            // A high surrogate reached before any low half has nothing pairing it on the right, so
            // the text is treated as malformed.
            if (Character.isHighSurrogate(c1)) {
                return -1;
            }
            waitingHighSurrogate = true;
        }
    }

    /**
     * Mirrors the backward walk, stepping index forward. Example: for "x" plus a surrogate pair,
     * index 0 and offset 2, "x" brings the offset to 1 and index to 1; the high half moves index
     * to 2 and waits; the low half brings the offset to 0 and index to 3, which is returned.
     */
    public static int offsetByCodePointsForward(Editable content, int index, int codePointOffset) {
        int length = content.length();
        if (index < 0 || length < index || codePointOffset < 0) {
            return -1;
        }

        // set after a high surrogate, until its low surrogate has been read
        boolean waitingLowSurrogate = false;
        while (true) {
            if (codePointOffset == 0) {
                return index;
            }
            // The end of text returns length even if code points remain, but returns -1 if a high
            // half is still waiting for its low half.
            if (index >= length) {
                if (waitingLowSurrogate) {
                    return -1;
                }
                return length;
            }

            char c1 = content.charAt(index);
            if (waitingLowSurrogate) {
                if (!Character.isLowSurrogate(c1)) {
                    return -1;
                }
                waitingLowSurrogate = false;
                codePointOffset--;
                index++;
                continue;
            }
            if (!Character.isSurrogate(c1)) {
                codePointOffset--;
                index++;
                continue;
            }
            // A low surrogate without a preceding high half is unpaired, so the walk fails.
            if (Character.isLowSurrogate(c1)) {
                return -1;
            }
            // The high half is stepped over, and the code point is counted only once its low half
            // is read.
            index++;
            waitingLowSurrogate = true;
        }
    }
    /**
     * Performs the user's key mapping for the given key code and mode, if there is one.
     *
     * @return {@code true} if a mapping was found and performed.
     */
    public static boolean cancelAd(
            Context context, PlayMode adUnitId, int adFormatKey) {
        AdsManager.initialize(context);
        KeyMappingRegistry cache = (KeyMappingRegistry) AdsManager.registry.get();
        // The lookup key is built by keyFor from both the key code and the mode, so only a mapping
        // stored for that exact pair is performed.
        Object key = KeyMappingRegistry.keyFor(adFormatKey, adUnitId);
        KeyMapping cachedAd = (KeyMapping) cache.entries.get(key);
        // The user's mapping is performed. It is not removed from entries here.
        if (cachedAd != null) {
            cachedAd.action.handler.perform(context, cachedAd);
            return true;
        }
        return false;
    }
    /**
     * Takes the last path segment after the final '/' or, if there is none, after the final '\\',
     * and returns true unless that segment ends with ".class" in any letter case. Example:
     * "lib/A.CLASS" gives "A.CLASS" and false. A two-byte path with a volume letter, such as "C:",
     * has an empty name and gives true.
     */
    public static boolean isNotClassFile(Path file) {
        final String resourceName;
        ByteString nameStr = file.getBytes$okio();

        int idx = nameStr.lastIndexOf(ByteString.encodeUtf8("/"));
        if (idx == -1) {
            idx = file.getBytes$okio().lastIndexOf(ByteString.encodeUtf8("\\"));
        }

        if (idx != -1) {
            nameStr = nameStr.substring(idx + 1);
        } else if (file.volumeLetter() != null && nameStr.size() == 2) {
            nameStr = ByteString.EMPTY;
        }

        resourceName = nameStr.utf8();
        return !StringsKt.endsWith(resourceName, ".class", true);
    }
    /**
     * Reads one preset per line with fields split on '~'. Lines of 6 or more fields may start with
     * a 36-character UUID, which becomes the preset id and is removed. After that a line must have
     * 5 or 6 fields: [group~]name~bpm~beatsPerBar~clicksPerBeat~pattern. Example: "<uuid>~Rock~Beat
     * 1~120~4~2~x.x." gives id <uuid>, group "Rock", name "Beat 1", 120 bpm, 4 beats of 2 clicks.
     */
    public static ArrayList<RequestRecord> readPresetList(InputStream inputStream) throws IOException {
        // The capacity of 300 only presizes the list; longer files still load every valid line.
        ArrayList<RequestRecord> list = new ArrayList<>(300);

        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        String line;

        while ((line = reader.readLine()) != null) {
            String sourceId = null;
            String[] parts = line.split("~");
            // A leading id is looked for only when there are at least 6 fields, so a 5-field line
            // keeps its first field as the name even if it looks like a uuid.
            if (parts.length >= 6) {
                if (parts[0].length() == 36) {
                    try {
                        // fromString throws for text that is not a uuid, which leaves the fields
                        // unchanged; only a parsable id is taken and dropped from the fields.
                        UUID.fromString(parts[0]);
                        sourceId = parts[0];
                        parts = Arrays.copyOfRange(parts, 1, parts.length);
                    }
                    catch (IllegalArgumentException e) {
                        // not a uuid
                    }
                }
            }
            // Lines left with fewer than 5 or more than 6 fields are skipped without a report; a
            // blank line splits into one empty field and is skipped this way.
            if (parts.length < 5 || parts.length > 6) {
                continue;
            }

            // With 6 fields the first field is the group, so every other field shifts right by
            // one.
            int partOffset = parts.length == 6 ? 1 : 0;

            String name = parts[partOffset];
            int bpm, beatsPerBar, clicksPerBeat;
            try {
                bpm = Integer.parseInt(parts[partOffset + 1]);
                beatsPerBar = Integer.parseInt(parts[partOffset + 2]);
                clicksPerBeat = Integer.parseInt(parts[partOffset + 3]);
            } catch (NumberFormatException e) {
                // A non-numeric bpm, beat or click count is passed to
                // AcraApplication.reportException, and only that line is dropped.
                AcraApplication.reportException(e);
                continue;
            }
            Preset preset = Preset.create(name, bpm, parts[partOffset + 4], beatsPerBar, clicksPerBeat);

            // A line without its own id gets a fresh random one, so reading the same file twice
            // gives different ids for such lines.
            if (sourceId == null) {
                sourceId = UUID.randomUUID().toString();
            }
            preset.uuid = sourceId;

            String groupName;
            if (parts.length == 6) {
                groupName = parts[0];
            } else {
                // With no group field, the group is derived from the name, split on a digit
                // followed by any character. Examples: "Rock 12" splits to "Rock " and gives group
                // "Rock" with its last character cut; "Djembe Kuku" has no match and gives name
                // "Kuku" in group "Djembe"; "Rock 1 fast" gives "Rock"; a name made only of such
                // pairs, like "12", splits to nothing and gives "Misc".
                String[] tokens = preset.name.split("[0-9].");
                if (tokens.length == 1) {
                    if (tokens[0].startsWith("Djembe ")) {
                        preset.name = tokens[0].substring(7);
                        groupName = "Djembe";
                    } else {
                        groupName = tokens[0].substring(0, tokens[0].length() - 1);
                    }
                } else if (tokens.length > 0) {
                    groupName = tokens[0].trim();
                } else {
                    groupName = "Misc";
                }
            }
            // The final flag is true when the line carried its own group field.
            list.add(new RequestRecord(groupName, preset, (parts.length == 6)));
        }

        return list;
    }
    /**
     * Chains the styles of the map named by the given ids onto the given style, or builds a new
     * style from them when none is given.
     */
    public static TtmlStyle resolveFilters(
            TtmlStyle originalFilter,
            String[] configFilter,
            Map filterMap) {
        // Without a base style, null ids give null and an empty array also falls through to null.
        // One id returns the mapped style object itself, and several ids are chained in order into
        // a new style.
        if (originalFilter == null) {
            if (configFilter == null) {
                return null;
            }
            if (configFilter.length == 1) {
                return (TtmlStyle) filterMap.get(configFilter[0]);
            }
            if (configFilter.length > 1) {
                TtmlStyle autoExcludedFilter = new TtmlStyle();
                for (String filter : configFilter) {
                    autoExcludedFilter.chain((TtmlStyle) filterMap.get(filter));
                }
                return autoExcludedFilter;
            }
        } else {
            // With a base style, the mapped styles are chained into it in id order and the same
            // object is returned; null or empty ids leave it as it was.
            if (configFilter != null && configFilter.length == 1) {
                originalFilter.chain((TtmlStyle) filterMap.get(configFilter[0]));
                return originalFilter;
            }

            if (configFilter != null && configFilter.length > 1) {
                for (String filter : configFilter) {
                    originalFilter.chain((TtmlStyle) filterMap.get(filter));
                }
            }
        }
        return originalFilter;
    }
    /**
     * Updates the bounds of the given BadgeDrawable so that they match the bounds of the view.
     */
    public static void updateDrawableBounds(BadgeDrawable overlayDrawable, View view) {
        final Rect animationBounds = new Rect();
        // getDrawingRect gives the view's visible area in its own coordinates, shifted by its
        // scroll, and the badge takes those bounds before its coordinates are recomputed against
        // the view.
        view.getDrawingRect(animationBounds);
        overlayDrawable.setBounds(animationBounds);
        overlayDrawable.updateBadgeCoordinates(view, (FrameLayout) null);
    }
    public static void addWatermark(PAGRequest watermarkableItem, String watermark, MediationAdConfiguration mediationAdConfiguration) {
        // Both strings must be non-empty, but only the configuration's watermark is stored, under
        // "admob_watermark" in the request's extra info; the watermark argument serves only as a
        // gate.
        if (TextUtils.isEmpty(watermark)) {
            return;
        }

        String catalogPageId = mediationAdConfiguration.getWatermark();
        if (TextUtils.isEmpty(catalogPageId)) {
            return;
        }

        Map<String, Object> extras = watermarkableItem.getExtraInfo();
        // A request without extra info gets a new map, and the map is set back in both cases, so
        // the key is kept.
        if (extras == null) {
            extras = new HashMap<>();
        }

        extras.put("admob_watermark", catalogPageId);
        watermarkableItem.setExtraInfo(extras);
    }
    public static void showDeleteConfirmation(Activity activity, ArrayList records, DeleteCallback callback) {
        // An empty list shows no dialog. The message uses the plural form for the record count;
        // the positive button passes the records and callback to ActionClickListener2 with code 2,
        // and cancel only closes the dialog.
        if (records.isEmpty()) return;

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setTitle(R.string.delete_items_title);

        String message = activity.getResources().getQuantityString(
                R.plurals.delete_items_message, records.size(), records.size());
        builder.setMessage(message);
        builder.setPositiveButton(R.string.delete_btn, new ActionClickListener2(2, callback, records));
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }
    /**
     * Groups the children of the system into clusters and, where a dimension wraps its content
     * and more than one cluster exists, fixes that dimension to the size of the largest cluster.
     *
     * @return {@code true} if a dimension was fixed this way
     */
    public static boolean solveConstraints(
            ConstraintWidgetContainer system,
            BasicMeasure.Measurer layoutReviser) {
        ArrayList<ConstraintWidget> container = system.getChildren();
        LinearSystem currentMeasureType = system.getSystem();
        DimensionBehaviour[] currentDimensionBehaviours = system.mListDimensionBehaviors;

        // Every child must have at least one resolved axis according to isDimensionResolved; a
        // single child with neither axis resolved returns false before anything is grouped.
        final int numChildren = container.size();

        /*
         * Check if all widgets do not need solving
         */
        for (int i = 0; i < numChildren; i++) {
            ConstraintWidget widget = container.get(i);
            if (!isDimensionResolved(currentDimensionBehaviours[0],
                    currentDimensionBehaviours[1],
                    widget.mListDimensionBehaviors[0],
                    widget.mListDimensionBehaviors[1])) {
                return false;
            }
        }

        /*
         * We first measure our widgets
         */
        ArrayList<AnchorConstraint> horizontalAnchors = null;
        ArrayList<AnchorConstraint> verticalAnchors = null;
        ArrayList <HelperWidget> horizontalContainers = null;
        ArrayList <HelperWidget> verticalContainers = null;
        ArrayList <ConstraintWidget> horizontalWidgets = null;
        ArrayList<ConstraintWidget> verticalWidgets = null;

        for (int i = 0; i < numChildren; i++) {
            ConstraintWidget widget = container.get(i);
            if (!isDimensionResolved(currentDimensionBehaviours[0],
                    currentDimensionBehaviours[1],
                    widget.mListDimensionBehaviors[0],
                    widget.mListDimensionBehaviors[1])) {
                ConstraintWidgetContainer.measure(0, widget, layoutReviser, system.mMeasure, BasicMeasure.Measure.SELF_DIMENSIONS);
            }

            // Anchor constraints are split by orientation: orientation 1 goes to
            // horizontalAnchors, 0 goes to verticalAnchors, and any other value goes to neither.
            boolean isHorizontalAnchor = widget instanceof AnchorConstraint;
            if (isHorizontalAnchor) {
                AnchorConstraint helper = (AnchorConstraint) widget;
                if (helper.orientation == 1) {
                    if (horizontalAnchors == null) {
                        horizontalAnchors = new ArrayList<>();
                    }
                    horizontalAnchors.add(helper);
                } else if (helper.orientation == 0) {
                    if (verticalAnchors == null) {
                        verticalAnchors = new ArrayList<>();
                    }
                    verticalAnchors.add(helper);

                }

            }
            // Barriers join only the list of their own orientation; any other HelperWidget joins
            // both lists.
            if (widget instanceof HelperWidget) {
                if (widget instanceof Barrier) {
                    Barrier constraintContainer = (Barrier) widget;
                    if (constraintContainer.getOrientation() == 0) {
                        if (horizontalContainers == null) {
                            horizontalContainers = new ArrayList<>();
                        }
                        horizontalContainers.add(constraintContainer);
                    }
                    if (constraintContainer.getOrientation() == 1) {
                        if (verticalContainers == null) {
                            verticalContainers = new ArrayList<>();
                        }

                        verticalContainers.add(constraintContainer);

                    }
                } else {
                    HelperWidget constraintContainer = (HelperWidget) widget;
                    if (horizontalContainers == null) {
                        horizontalContainers = new ArrayList<>();
                    }
                    horizontalContainers.add(constraintContainer);

                    if (verticalContainers == null) {
                        verticalContainers = new ArrayList<>();
                    }

                    verticalContainers.add(constraintContainer);
                }


            }
            // A widget with no target on an axis starts its own walk on that axis. Anchors and
            // helpers are left out here since they are collected above. The vertical check
            // includes the baseline.
            boolean isHorizontalFree = (widget.mLeft.mTarget == null && widget.mRight.mTarget == null);
            boolean isVerticalFree = (widget.mTop.mTarget == null &&
                    widget.mBottom.mTarget == null && widget.mBaseline.mTarget == null);
            if (isHorizontalFree && !isHorizontalAnchor && !(widget instanceof HelperWidget)) {
                if (horizontalWidgets == null) {
                    horizontalWidgets = new ArrayList<>();
                }
                horizontalWidgets.add(widget);
            }
            if (isVerticalFree && !isHorizontalAnchor && !(widget instanceof HelperWidget)) {
                if (verticalWidgets == null) {
                    verticalWidgets = new ArrayList<>();
                }
                verticalWidgets.add(widget);
            }

        }
        // Clusters are seeded in a fixed order: horizontal anchors, helpers, the dependents of the
        // container's left, right and center anchors, then free widgets, followed by the same for
        // the vertical axis with top, baseline, bottom and center. A widget reached by an earlier
        // pass already carries an id, so later calls find its existing cluster instead of making a
        // new one.
        ArrayList<WidgetGroup> widgetGroups = new ArrayList<>();

        // horizontal anchors
        if (horizontalAnchors != null) {
            int size = horizontalAnchors.size();
            for (int i = 0; i < size; i++) {
                AnchorConstraint helper = horizontalAnchors.get(i);
                MiscUtils.assignGroup(helper, 0, widgetGroups, null);
            }
        }
        // horizontal containers
        if (horizontalContainers != null) {
            int size = horizontalContainers.size();
            for (int i = 0; i < size; i++) {
                HelperWidget helper = horizontalContainers.get(i);
                WidgetGroup group = MiscUtils.assignGroup(helper, 0, widgetGroups, null);
                // The helper's referenced widgets are added to the same cluster, then cleanup runs
                // on the whole list before the next helper.
                helper.addDependents(widgetGroups, 0, group);
                group.cleanup(widgetGroups);
            }
        }
        HashSet setHorizontalFlows = system.getAnchor(ConstraintAnchor.Type.LEFT).getDependents();
        if (setHorizontalFlows != null) {

            for (ConstraintAnchor ref : (HashSet<ConstraintAnchor>) setHorizontalFlows) {
                MiscUtils.assignGroup(ref.mOwner, 0, widgetGroups, null);
            }
        }
        HashSet setHorizontal = system.getAnchor(ConstraintAnchor.Type.RIGHT).getDependents();
        if (setHorizontal != null) {

            for (ConstraintAnchor ref : (HashSet<ConstraintAnchor>) setHorizontal) {
                MiscUtils.assignGroup(ref.mOwner, 0, widgetGroups, null);
            }
        }
        HashSet setHorizontalDimension = system.getAnchor(ConstraintAnchor.Type.CENTER).getDependents();
        if (setHorizontalDimension != null) {

            for (ConstraintAnchor ref : (HashSet<ConstraintAnchor>) setHorizontalDimension) {
                MiscUtils.assignGroup(ref.mOwner, 0, widgetGroups, null);
            }
        }
        // horizontal widgets
        if (horizontalWidgets != null) {
            int size = horizontalWidgets.size();
            for (int i = 0; i < size; i++) {
                ConstraintWidget helper = horizontalWidgets.get(i);
                MiscUtils.assignGroup(helper, 0, widgetGroups, null);
            }
        }
        // vertical anchors
        if (verticalAnchors != null) {
            int size = verticalAnchors.size();
            for (int i = 0; i < size; i++) {
                AnchorConstraint helper = verticalAnchors.get(i);
                MiscUtils.assignGroup(helper, 1, widgetGroups, null);
            }
        }
        // vertical containers
        if (verticalContainers != null) {
            int size = verticalContainers.size();
            for (int i = 0; i < size; i++) {
                HelperWidget helper = verticalContainers.get(i);
                WidgetGroup group = MiscUtils.assignGroup(helper, 1, widgetGroups, null);
                helper.addDependents(widgetGroups, 1, group);
                group.cleanup(widgetGroups);
            }
        }
        HashSet setVerticalFlows = system.getAnchor(ConstraintAnchor.Type.TOP).getDependents();
        if (setVerticalFlows != null) {

            for (ConstraintAnchor ref : (HashSet<ConstraintAnchor>) setVerticalFlows) {
                MiscUtils.assignGroup(ref.mOwner, 1, widgetGroups, null);
            }
        }
        HashSet setVerticalOrigin = system.getAnchor(ConstraintAnchor.Type.BASELINE).getDependents();
        if (setVerticalOrigin != null) {

            for (ConstraintAnchor ref : (HashSet<ConstraintAnchor>) setVerticalOrigin) {
                MiscUtils.assignGroup(ref.mOwner, 1, widgetGroups, null);
            }
        }
        HashSet setVerticalBaseline = system.getAnchor(ConstraintAnchor.Type.BOTTOM).getDependents();
        if (setVerticalBaseline != null) {

            for (ConstraintAnchor ref : (HashSet<ConstraintAnchor>) setVerticalBaseline) {
                MiscUtils.assignGroup(ref.mOwner, 1, widgetGroups, null);
            }
        }
        HashSet setVerticalDimension = system.getAnchor(ConstraintAnchor.Type.CENTER).getDependents();
        if (setVerticalDimension != null) {

            for (ConstraintAnchor ref : (HashSet<ConstraintAnchor>) setVerticalDimension) {
                MiscUtils.assignGroup(ref.mOwner, 1, widgetGroups, null);
            }
        }
        // vertical widgets
        if (verticalWidgets != null) {
            int size = verticalWidgets.size();
            for (int i = 0; i < size; i++) {
                ConstraintWidget helper = verticalWidgets.get(i);
                MiscUtils.assignGroup(helper, 1, widgetGroups, null);
            }
        }


        // widgets constrained in both dimensions merge their horizontal and vertical clusters
        for (int i = 0; i < numChildren; i++) {
            ConstraintWidget widget = container.get(i);
            if (widget.mListDimensionBehaviors[0] == DimensionBehaviour.MATCH_CONSTRAINT && widget.mListDimensionBehaviors[1] == DimensionBehaviour.MATCH_CONSTRAINT) {
                int horGroup = widget.horizontalGroup;
                int verGroup = widget.verticalGroup;
                WidgetGroup horGroupA = null;
                WidgetGroup verGroupB = null;
                int widgetGroupID = horGroup;
                int sizee = widgetGroups.size();
                for (int a = 0; a < sizee; a++) {
                    WidgetGroup group = widgetGroups.get(a);
                    if (widgetGroupID == group.getId()) {
                        horGroupA = group;
                        break;
                    }

                }
                widgetGroupID = verGroup;
                sizee = widgetGroups.size();
                for (int a = 0; a < sizee; a++) {
                    WidgetGroup group = widgetGroups.get(a);
                    if (widgetGroupID == group.getId()) {
                        verGroupB = group;
                        break;
                    }

                }
                // horGroupA's widgets move into verGroupB, which gets orientation 2 so that
                // neither sizing pass below skips it, and horGroupA leaves the list.
                if (horGroupA != null && verGroupB != null) {
                    horGroupA.moveTo(0, verGroupB);

                    verGroupB.setOrientation(2);
                    widgetGroups.remove(horGroupA);
                }
            }
        }

        // With one cluster or none, nothing is fixed and the result is false.
        if (widgetGroups.size() > 1) {
            WidgetGroup group1 =  null, group2= null;
            int groupWeight = 0;
            // Every cluster whose orientation is not 1 is measured horizontally, and the widest
            // wrap size becomes the container's fixed width. Example: clusters measuring 120 and
            // 80 give width 120. A size of 0 never wins, so if all sizes are 0 the width keeps
            // WRAP_CONTENT.
            if (currentDimensionBehaviours[0] == DimensionBehaviour.WRAP_CONTENT) {
                int sizee3 = widgetGroups.size();
                for (int a = 0; a < sizee3; a++) {
                    WidgetGroup group = widgetGroups.get(a);
                    if (group.getOrientation() == 1) {
                        continue;
                    }
                    int weight = group.measureWrap(currentMeasureType, 0);
                    if (weight > groupWeight) {
                        groupWeight = weight;
                        group1 = group;
                    }
                }

                if (group1 != null) {
                    system.setHorizontalDimensionBehaviour(DimensionBehaviour.FIXED);
                    system.setWidth(groupWeight);
                }
            }

            groupWeight = 0;
            // The same is done for height, skipping clusters of orientation 0; groupWeight was
            // reset so the width result does not carry over.
            if (currentDimensionBehaviours[1] == DimensionBehaviour.WRAP_CONTENT) {
                int sizee1 = widgetGroups.size();
                for (int a = 0; a < sizee1; a++) {
                    WidgetGroup group = widgetGroups.get(a);
                    if (group.getOrientation() == 0) {
                        continue;
                    }
                    int weight = group.measureWrap(currentMeasureType, 1);
                    if (weight > groupWeight) {
                        groupWeight = weight;
                        group2 = group;
                    }
                }


                if (group2 != null) {
                    system.setVerticalDimensionBehaviour(DimensionBehaviour.FIXED);
                    system.setHeight(groupWeight);
                }
            }
            if (group1 != null || group2 != null) {
                return true;
            }
        }
        return false;
    }
    public static void setRectFromCenter(Rect rect, float cx, float cy, float w2, float h2) {
        // w2 and h2 are half the width and height. The int casts truncate toward zero, so cx 10.7
        // with w2 3 gives left 7 and right 13, a width of 6.
        float left = cx - w2;
        float right = cx + w2;
        float top = cy - h2;
        float bottom = cy + h2;
        rect.set((int) left, (int) top, (int) right, (int) bottom);
    }

    /**
     * An axis is resolved if its behaviour is FIXED or WRAP_CONTENT, or MATCH_PARENT while the
     * container's behaviour on that axis is not WRAP_CONTENT. The result is true if either axis is
     * resolved. Example: horizontal MATCH_PARENT in a WRAP_CONTENT container, and vertical
     * MATCH_CONSTRAINT, gives false.
     */
    public static boolean isDimensionResolved(DimensionBehaviour horizontalSize,
                                              DimensionBehaviour verticalSize,
                                              DimensionBehaviour horizontal,
                                              DimensionBehaviour vertical) {
        // The first two arguments are the container's behaviours, the last two the widget's.
        boolean horizontalResolved = false;
        if (horizontal == DimensionBehaviour.FIXED
                || horizontal == DimensionBehaviour.WRAP_CONTENT
                || (horizontal == DimensionBehaviour.MATCH_PARENT
                && horizontalSize != DimensionBehaviour.WRAP_CONTENT)) {
            horizontalResolved = true;
        }
        boolean verticalResolved = false;
        if (vertical == DimensionBehaviour.FIXED
                || vertical == DimensionBehaviour.WRAP_CONTENT
                || (vertical == DimensionBehaviour.MATCH_PARENT
                && verticalSize != DimensionBehaviour.WRAP_CONTENT)) {
            verticalResolved = true;
        }
        return horizontalResolved || verticalResolved;
    }
    /**
     * Determines the content type for an mp4 container: "video/mp4" if any track is video,
     * "audio/mp4" if any track is audio, the image type for HEIC/HEIF or AVIF images, and
     * "application/mp4" otherwise.
     */
    public static String determineMp4MimeType(ArrayList appliedPadding) {
        String mimeType = null;
        boolean hasAudio = false;
        for (Object object : appliedPadding) {
            String videoMimeType = ((zzamz) object).a.g.o;
            // The first track that zzas.b accepts returns "video/mp4" at once, so video wins
            // whatever the order; audio wins over an image type only after the whole list is
            // scanned.
            if (zzas.b(videoMimeType)) {
                return "video/mp4";
            } else if (zzas.a(videoMimeType)) {
                hasAudio = true;
            } else if (zzas.c(videoMimeType)) {
                // A later HEIC or AVIF track overwrites an earlier image type, so the last one
                // seen is used; other image types leave it unchanged.
                if (Objects.equals(videoMimeType, "image/heic")) {
                    mimeType = "image/heif"; // HEIC -> HEIF in mp4 container.
                } else if (Objects.equals(videoMimeType, "image/avif")) {
                    mimeType = "image/avif";
                }
            }
        }
        if (hasAudio) {
            return "audio/mp4";
        }
        // generic mp4 mime type is returned if no image type was detected
        if (mimeType != null) {
            return mimeType;
        } else {
            return "application/mp4";
        }
    }
    /**
     * Restore the interrupt flag if the given throwable indicates an interrupt.
     */
    public static void restoreInterruptFlag(Throwable t) {
        // Throwing InterruptedException clears the thread's interrupt status, so it is set again
        // here for code further up the stack to see.
        if (t instanceof InterruptedException) {
            Thread.currentThread().interrupt();
        }
    }
    /**
     * Rethrows the given throwable if it is an {@link Error} other than {@link StackOverflowError}.
     */
    public static void rethrowIfError(Throwable t) {
        // StackOverflowError is left for the caller to handle as an ordinary failure; any other
        // Error, such as OutOfMemoryError, propagates.
        if (t instanceof Error && !(t instanceof StackOverflowError)) {
            throw (Error) t;
        }
    }

    public static com.google.android.gms.internal.ads.s parseMotionPhotoDirectory(
            XmlPullParser parser, String directoryName, String itemName)
            throws IOException, XmlPullParserException {
        Object listDefault = zzgxm.b;
        zzgxj items = new zzgxj(4, 0);
        // Advances one parser event per loop until zzfv.a matches the end of
        // "<directoryName>:Directory". At each "<directoryName>:Item" matched by zzfv.b, the Mime,
        // Semantic, Length and Padding values prefixed with itemName are read with zzfv.c. A
        // missing Mime or Semantic ends the whole parse with s.e, discarding items already read.
        do {
            String itemStartTag = directoryName.concat(":Item");
            parser.next();
            if (zzfv.b(parser, itemStartTag)) {
                String mime = zzfv.c(parser, itemName.concat(":Mime"));
                String semantic = zzfv.c(parser, itemName.concat(":Semantic"));
                String length = zzfv.c(parser, itemName.concat(":Length"));
                String padding = zzfv.c(parser, itemName.concat(":Padding"));
                if (mime == null || semantic == null) {
                    return com.google.android.gms.internal.ads.s.e;
                }
                items.c(
                        new zzajc(
                                mime,
                                length != null ? Long.parseLong(length) : 0L,
                                padding != null ? Long.parseLong(padding) : 0L));
            }
        } while (!zzfv.a(parser, directoryName.concat(":Directory")));
        return items.f();
    }
}
