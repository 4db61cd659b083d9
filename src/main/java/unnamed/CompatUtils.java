/*
 * Static helpers for views, windows, drawables, tracing and codecs, each working on its own with
 * no shared state. The inset helpers attach window-insets listeners and record a view's first
 * padding and margins in view tags. The drawable helpers layer, mutate and convert drawables. The
 * rest wrap Trace, Outline, lifecycle callbacks and a scan of HEVC decoder levels, with several
 * branches chosen by Build.VERSION.SDK_INT.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.res.ColorStateList;
import android.graphics.Insets;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Trace;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melvario.metronome.R;
import com.bytedance.sdk.openadsdk.oty.sya;

import java.util.Objects;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONArray;

public abstract class CompatUtils {

    /**
     * A null view is ignored. Otherwise the view gets an InsetListener built with 24, replacing
     * any insets listener set on it before. The other setupInsetsApi methods differ only in the
     * number they pass.
     */
    public static void setupInsetsApi24(View rootView) {
        if (rootView == null) return;
        InsetListener listener = new InsetListener(24);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, listener);
    }

    public static void setupInsetsApi21(View rootView) {
        if (rootView == null) return;
        InsetListener listener = new InsetListener(21);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, listener);
    }

    public static void setupInsetsApi25(View rootView) {
        if (rootView == null) return;
        InsetListener listener = new InsetListener(25);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, listener);
    }

    public static void setupInsetsApi20(View rootView) {
        if (rootView == null) return;
        InsetListener listener = new InsetListener(20);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, listener);
    }

    public static void setupInsetsApi23(View rootView) {
        if (rootView == null) return;
        InsetListener listener = new InsetListener(23);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, listener);
    }

    /** The insets listener and the tracker share one two-element state array. */
    public static void setupRecyclerInsets(RecyclerView recyclerView, boolean applyBottomInset) {
        if (recyclerView == null) return;
        // The array starts as two zeros. The listener also receives applyBottomInset; the tracker
        // does not.
        int[] item = {0, 0};
        RecyclerInsetsListener insetsListener = new RecyclerInsetsListener(item, applyBottomInset);
        ViewCompat.setOnApplyWindowInsetsListener(recyclerView, insetsListener);
        RecyclerInsetsTracker tracker = new RecyclerInsetsTracker(item);
        recyclerView.addOnChildAttachStateChangeListener(tracker);
    }

    public static void setupInsetsApi15(View rootView) {
        if (rootView == null) return;
        InsetListener listener = new InsetListener(15);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, listener);
    }

    /**
     * Trace.beginAsyncSection needs API 29. The section stays open until endAsyncTrace is called
     * with the same name and cookie.
     */
    public static void beginAsyncTrace(int cookie, String msg) {
        Trace.beginAsyncSection(msg, cookie);
    }

    
    public static Drawable layerDrawables(Drawable mainDrawable, Drawable overlayDrawable, int overlayWidth, int overlayHeight) {
        // If either drawable is null, return the other
        if (mainDrawable == null) {
            return overlayDrawable;
        }
        if (overlayDrawable == null) {
            return mainDrawable;
        }
        // Use the overlayDrawable's size if not set, fallback to mainDrawable's size
        if (overlayWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
            // MATCH_PARENT equals -1, which getIntrinsicWidth and getIntrinsicHeight also return
            // for a drawable without an intrinsic size. That is why one constant tests both the
            // argument and each fallback.
            overlayWidth = overlayDrawable.getIntrinsicWidth();
            if (overlayWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
                overlayWidth = mainDrawable.getIntrinsicWidth();
            }
        }
        if (overlayHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
            overlayHeight = overlayDrawable.getIntrinsicHeight();
            if (overlayHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
                overlayHeight = mainDrawable.getIntrinsicHeight();
            }
        }
        // If the overlay is bigger than the main drawable, scale it down keeping its aspect ratio
        if (overlayWidth > mainDrawable.getIntrinsicWidth() || overlayHeight > mainDrawable.getIntrinsicHeight()) {
            // Example: with a 100x50 main drawable, a 200x50 overlay has ratio 4.0, which is at
            // least the main ratio 2.0, so it becomes 100 wide and 25 high. An 80x80 overlay has
            // ratio 1.0 and becomes 50x50.
            float overlayRatio = (float) overlayWidth / (float) overlayHeight;
            float mainRatio = (float) mainDrawable.getIntrinsicWidth() / (float) mainDrawable.getIntrinsicHeight();
            if (overlayRatio >= mainRatio) {
                overlayWidth = mainDrawable.getIntrinsicWidth();
                overlayHeight = (int) ((float) overlayWidth / overlayRatio);
            } else {
                overlayHeight = mainDrawable.getIntrinsicHeight();
                overlayWidth = (int) ((float) overlayHeight * overlayRatio);
            }
        }
        final LayerDrawable layeredDrawable = new LayerDrawable(new Drawable[]{ mainDrawable, overlayDrawable });
        // Layer 1 is the overlay, so only it is sized and centred, while layer 0 fills the bounds.
        // setLayerSize and setLayerGravity need API 23.
        layeredDrawable.setLayerSize(1, overlayWidth, overlayHeight);
        layeredDrawable.setLayerGravity(1, Gravity.CENTER);
        return layeredDrawable;
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList userState, PorterDuff.Mode customMode) {
        if (drawable == null) {
            return null;
        }
        // Without a colour list the drawable is returned unchanged and not mutated. mutate keeps
        // the tint mode from reaching other drawables that share the same constant state.
        if (userState != null) {
            drawable = drawable.mutate();
            if (customMode != null) {
                drawable.setTintMode(customMode);
            }
        }
        return drawable;
    }

    public static void setTransparentSystemBars(Window window) {
        Objects.requireNonNull(window);
        // getDecorView creates the decor view if the window has none yet, before
        // setDecorFitsSystemWindows and the bar colours act on it.
        window.getDecorView();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // API 30 and later use LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS, while API 28 and 29 use
            // SHORT_EDGES.
            int modeConstant = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    ? WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
                    : WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            final WindowManager.LayoutParams attrs = window.getAttributes();
            // The attributes are written back only when the mode differs, which avoids a needless
            // window attribute update.
            if (InsetListener.getCutoutMode(attrs) != modeConstant) {
                InsetListener.setCutoutMode(attrs, modeConstant);
                window.setAttributes(attrs);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.setStatusBarContrastEnforced(false);
            window.setNavigationBarContrastEnforced(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.setNavigationBarContrastEnforced(true);
        }
    }

    public static void endAsyncTrace(int cookie, String msg) {
        Trace.endAsyncSection(msg, cookie);
    }

    /**
     * The scan stops at the first entry that is either state_checked or 0. If state_checked comes
     * first, the input array itself is returned. If 0 comes first, a copy has that slot replaced,
     * so {a, 0} becomes {a, checked}. Otherwise a copy grows by one, so {a} becomes {a, checked}
     * and an empty array becomes {checked}. The input is never modified.
     */
    public static int[] withCheckedState(int[] states) {
        for (int i = 0; i < states.length; i++) {
            if (states[i] == android.R.attr.state_checked) {
                // Already has the checked state we care about.
                return states;
            } else if (states[i] == 0) {
                // Found a 0 state, replace it with the checked state we care about.
                final int[] copy = states.clone();
                copy[i] = android.R.attr.state_checked;
                return copy;
            }
        }

        // Expand! The result will have one more state slot.
        final int[] copy = Arrays.copyOf(states, states.length + 1);
        copy[states.length] = android.R.attr.state_checked;
        return copy;
    }

    /**
     * Gives a single-colour list for a ColorDrawable and the drawable's own list for a
     * ColorStateListDrawable on API 29 and later. Anything else, including null, gives null.
     */
    public static ColorStateList toColorStateList(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            return ColorStateList.valueOf(((ColorDrawable) drawable).getColor());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && drawable instanceof ColorStateListDrawable) {
            return ((ColorStateListDrawable) drawable).getColorStateList();
        }
        return null;
    }

    /**
     * Both tracing checks return Trace.isEnabled, which needs API 29.
     */
    public static boolean isTracingEnabled() {
        return Trace.isEnabled();
    }

    public static boolean isTracingActive() {
        return Trace.isEnabled();
    }

    /**
     * The four arguments go to Insets.of in left, top, right, bottom order.
     */
    public static Insets createInsets(int plus, int removed, int offsetX, int offsetY) {
            return Insets.of(plus, removed, offsetX, offsetY);
    }

    /**
     * The first call records the current margins in a view tag, and later calls return that same
     * array, so margins changed afterwards do not alter it. The layout params must be
     * MarginLayoutParams, or the cast throws.
     */
    public static int[] getOriginalMargins(View v) {
        int[] margins = (int[]) v.getTag(R.id.tag_inset_original_margins);
        if (margins == null) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            margins = new int[]{lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin};
            v.setTag(R.id.tag_inset_original_margins, margins);
        }
        return margins;
    }

    /**
     * Uses the same first-call caching as getOriginalMargins, here for padding, in left, top,
     * right, bottom order.
     */
    public static int[] getOriginalPadding(View v) {
        int[] padding = (int[]) v.getTag(R.id.tag_inset_original_padding);
        if (padding == null) {
            padding = new int[]{v.getPaddingLeft(), v.getPaddingTop(),
                    v.getPaddingRight(), v.getPaddingBottom()};
            v.setTag(R.id.tag_inset_original_padding, padding);
        }
        return padding;
    }

    /**
     * Activity.registerActivityLifecycleCallbacks needs API 29, and the callbacks receive only
     * this activity's lifecycle events.
     */
    public static final void registerLifecycleCallbacks(Activity activity, Application.ActivityLifecycleCallbacks callbacks) {
        activity.registerActivityLifecycleCallbacks(callbacks);
    }

    /**
     * API 30 and later accept any path through setPath. On API 29 a non-convex path makes
     * setConvexPath throw, and the exception is caught; older versions check isConvex first. In
     * both cases the outline keeps its previous shape for a non-convex path.
     */
    public static void setOutlinePath(Outline outline, Path path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            outline.setPath(path);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                outline.setConvexPath(path);
            } catch (IllegalArgumentException illegalArgumentException) {
                // path.isConvex() false
            }
        } else {
            if (path.isConvex()) {
                outline.setConvexPath(path);
            }
        }
    }

    /**
     * Scans every decoder, skipping aliases on API 29 and later so a codec listed under several
     * names counts once, and reads the level of each HEVC profile-level pair. Each level becomes
     * the name of the first public int field of CodecProfileLevel whose name contains HEVC and
     * whose value equals it. The HashSet drops duplicates, so the JSONArray follows HashSet
     * iteration order, not codec order.
     */
    public static JSONArray getHevcProfileLevels() {
        HashSet<String> profileLevels = new HashSet<>();
        MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
        for (MediaCodecInfo info : mediaCodecList.getCodecInfos()) {
            if (info.isEncoder()) continue;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && info.isAlias()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (type.equals(MediaFormat.MIMETYPE_VIDEO_HEVC)) {
                    MediaCodecInfo.CodecCapabilities capabilities = info.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_HEVC);
                    if (capabilities != null) {
                        for (MediaCodecInfo.CodecProfileLevel profileLevel : capabilities.profileLevels) {
                            int level = profileLevel.level;
                            // Falls back to the numeric level when no HEVC constant matches it
                            String levelName = String.valueOf(level);
                            for (Field field : MediaCodecInfo.CodecProfileLevel.class.getFields()) {
                                String name = field.getName();
                                if (!(field.getType() == Integer.TYPE && name.contains("HEVC"))) {
                                    continue;
                                }
                                final int value;
                                try {
                                    value = field.getInt(null);
                                } catch (IllegalAccessException e) {
                                    // The exception is passed to sya.ycx and this field is
                                    // skipped; the scan goes on with the next field.
                                    sya.ycx(e, "WOEg2wGlYtHOXNwTgwGlJk3lY5YMsXnIjk/ZScIHqSxe4WOUE7Un0pRD204=", "becpkAyYbMSPTtJomBis", "XOs5vSaKSuuFXNJRohCtLQ==", 83);
                                    continue;
                                }
                                if (value == level) {
                                    levelName = name;
                                    break;
                                }
                            }
                            profileLevels.add(levelName);
                        }
                    }
                }
            }
        }
        JSONArray hevcProfileLevels = new JSONArray();
        for (String item : profileLevels) {
            hevcProfileLevels.put(item);
        }
        return hevcProfileLevels;
    }
}
