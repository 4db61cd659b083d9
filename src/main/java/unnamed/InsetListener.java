/*
 * Bundles several callbacks in one class. The error callback reports unexpected exceptions to
 * AcraApplication, the purchase listener forwards billing results, startService launches
 * MetronomeService, and the window-insets listener picks its behaviour by kind. The static helpers
 * read or set fields of Insets and LayoutParams, or build a message by appending values and throw
 * the matching exception. Every inset adjustment starts from the view's original padding, margins
 * or height, so repeated inset passes give the same result instead of adding up.
 */
package unnamed;

import android.app.ApplicationExitInfo;
import android.content.Context;
import android.graphics.Insets;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.melvario.metronome.AcraApplication;
import com.melvario.metronome.MetronomeBeatsActivity;
import com.melvario.metronome.MetronomeService;
import com.melvario.metronome.R;
import com.inmobi.media.Fi;

import java.io.IOException;
import java.util.List;

public final class InsetListener implements ErrorCallback, PurchasesUpdatedListener, OnApplyWindowInsetsListener {
    /**
     * Chooses the adjustment in onApplyWindowInsets. Values 9 to 15 each pick their own case, and
     * any other value falls to the default, which adds the top inset to the top padding; the other
     * callbacks ignore it.
     */
    public final int kind;

    public InsetListener(int i) {
        this.kind = i;
    }

    public static int getLeft(Insets insets) {
        return insets.left;
    }

    public static int getCutoutMode(WindowManager.LayoutParams params) {
        return params.layoutInDisplayCutoutMode;
    }

    public static ApplicationExitInfo toExitInfo(Object o) {
        return (ApplicationExitInfo) o;
    }

    /**
     * The value is appended right after the message with no separator, so message "size " and
     * value 3 give "size 3".
     */
    public static void throwIllegalArgument(int value, String message) {
        String text = new StringBuilder(message).append(value).toString();
        throw new IllegalArgumentException(text);
    }

    public static void setCutoutMode(WindowManager.LayoutParams params, int layoutInDisplayCutoutMode) {
        params.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }

    public static void throwIllegalArgumentPair(Object first, Object second, String message) {
        String text = new StringBuilder(message).append(first).append(second).toString();
        throw new IllegalArgumentException(text);
    }

    public static void throwIllegalState(Object value, String message) {
        throw new IllegalStateException(new StringBuilder(message).append(value).toString().toString());
    }

    /**
     * The IOException is caught at once and rethrown through sneakyThrow, so callers receive a
     * checked IOException without having to declare it.
     */
    public static void throwIoException(String message) {
        try {
            throw new IOException(message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwIllegalStateWithCause(String message, Throwable e) {
        throw new IllegalStateException(message, e);
    }

    public static void throwRuntime(Throwable e) {
        throw new RuntimeException(e);
    }

    public static int getTop(Insets insets) {
        return insets.top;
    }

    /**
     * A closing double quote follows the value, so a message ending in an opening quote gives, for
     * value abc, text like name "abc".
     */
    public static void throwIllegalArgumentQuoted(Object value, String message) {
        String text = new StringBuilder(message).append(value).append('"').toString();
        throw new IllegalArgumentException(text.toString());
    }

    public static int getRight(Insets insets) {
        return insets.right;
    }

    public static int getBottom(Insets insets) {
        return insets.bottom;
    }

    @Override
    public void onError(Exception e) {
        boolean active = MetronomeBeatsActivity.sFirstRun;
        // Reporting skips every IOException, subclasses included, and every
        // NonReportableException; all other exceptions go to AcraApplication.reportException.
        if (!(e instanceof IOException) && !(e instanceof NonReportableException)) {
            AcraApplication.reportException(e);
        }
    }

    public void startService(Context context) {
        // Uses an explicit intent for MetronomeService; the listener's kind plays no part here.
        context.startService(new android.content.Intent(context, MetronomeService.class));
    }

    @Override
    public void onPurchasesUpdated(BillingResult purchaseResult, List list) {
        Fi.b(purchaseResult, list);
    }

    public void reportIoException(IOException ioException) {
        AcraApplication.reportException(ioException);
    }

    /**
     * Offsets are added to the values from CompatUtils.getOriginalPadding or getOriginalMargins,
     * not to the current ones. If those returned current values, every inset pass would add the
     * insets again. The insets object is always returned as received.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        switch (kind) {
            // Only the left edge changes: the left inset is added to the original left padding, so
            // 16 plus a 24 inset gives 40, and the other sides keep their original padding.
            case 9: {
                androidx.core.graphics.Insets tbBars = insets.getInsets(647);
                int[] s = CompatUtils.getOriginalPadding(v);
                int left = tbBars.left;
                v.setPadding(s[0] + left, s[1], s[2], s[3]);
                return insets;
            }
            // The right and bottom insets are added to the original right and bottom padding; left
            // and top keep their originals.
            case 10: {
                androidx.core.graphics.Insets tbBars2 = insets.getInsets(647);
                int[] s2 = CompatUtils.getOriginalPadding(v);
                int right = tbBars2.right;
                v.setPadding(s2[0], s2[1], s2[2] + right, s2[3] + tbBars2.bottom);
                return insets;
            }
            // The margin cases run only when the layout params support margins. Otherwise the view
            // is left alone and the insets are still returned. Here only the top margin moves.
            case 11: {
                if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    androidx.core.graphics.Insets r1 = insets.getInsets(647);
                    int[] r = CompatUtils.getOriginalMargins(v);
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                    int i = r1.top;
                    mlp.topMargin = r[1] + i;
                    v.setLayoutParams(mlp);
                }
                return insets;
            }
            // The bottom and left margins get the bottom and left insets added to their originals.
            case 12: {
                if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    androidx.core.graphics.Insets r12 = insets.getInsets(647);
                    int[] r2 = CompatUtils.getOriginalMargins(v);
                    ViewGroup.MarginLayoutParams mlp2 = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                    int i2 = r12.bottom;
                    mlp2.bottomMargin = r2[3] + i2;
                    int i3 = r12.left;
                    mlp2.leftMargin = r2[0] + i3;
                    v.setLayoutParams(mlp2);
                }
                return insets;
            }
            // The first pass stores the current layout height in a view tag, and later passes
            // reuse that stored value so the height does not grow on each pass. A stored 56 with a
            // bottom inset of 48 gives 104, and a later pass with inset 0 restores 56.
            case 13: {
                androidx.core.graphics.Insets tbBars3 = insets.getInsets(647);
                Integer o = (Integer) v.getTag(R.id.tag_inset_original_height);
                if (o == null) {
                    o = Integer.valueOf(v.getLayoutParams().height);
                    v.setTag(R.id.tag_inset_original_height, o);
                }
                ViewGroup.LayoutParams lp = v.getLayoutParams();
                int bottom = tbBars3.bottom;
                lp.height = o.intValue() + bottom;
                v.setLayoutParams(lp);
                int[] s3 = CompatUtils.getOriginalPadding(v);
                int left2 = tbBars3.left;
                int right2 = tbBars3.right;
                // The left, right and bottom padding grow by the matching insets; the top padding
                // keeps its original value.
                v.setPadding(s3[0] + left2, s3[1], s3[2] + right2, s3[3] + bottom);
                return insets;
            }
            // Only the top and left margins are offset; the right and bottom margins are not
            // touched.
            case 14: {
                if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    androidx.core.graphics.Insets r13 = insets.getInsets(647);
                    int[] r3 = CompatUtils.getOriginalMargins(v);
                    ViewGroup.MarginLayoutParams mlp3 = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                    int i4 = r13.top;
                    mlp3.topMargin = r3[1] + i4;
                    int i5 = r13.left;
                    mlp3.leftMargin = r3[0] + i5;
                    v.setLayoutParams(mlp3);
                }
                return insets;
            }
            // Uses the same stored-height handling as kind 13, but only the height grows; the
            // padding is unchanged.
            case 15: {
                androidx.core.graphics.Insets tbBars4 = insets.getInsets(647);
                Integer o2 = (Integer) v.getTag(R.id.tag_inset_original_height);
                if (o2 == null) {
                    o2 = Integer.valueOf(v.getLayoutParams().height);
                    v.setTag(R.id.tag_inset_original_height, o2);
                }
                ViewGroup.LayoutParams lp2 = v.getLayoutParams();
                int bottom2 = tbBars4.bottom;
                lp2.height = o2.intValue() + bottom2;
                v.setLayoutParams(lp2);
                return insets;
            }
            default: {
                androidx.core.graphics.Insets tbBars5 = insets.getInsets(647);
                int[] s4 = CompatUtils.getOriginalPadding(v);
                int top = tbBars5.top;
                v.setPadding(s4[0], s4[1] + top, s4[2], s4[3]);
                return insets;
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at run time and the throwable leaves as
        // it is. At the call site T is inferred as RuntimeException, and the return type lets
        // callers write throw so the compiler sees that the path ends.
        throw (T) thrown;
    }
}
