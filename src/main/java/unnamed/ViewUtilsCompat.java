/*
 * Calls hidden View methods through HiddenViewApi for transitions. Each method is guarded by its
 * own static flag: the first NoSuchMethodError clears the flag, and later calls do nothing. On API
 * 28, transition visibility is instead written into mViewFlags by reflection. That field is looked
 * up once and kept in ViewUtilsSupport.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class ViewUtilsCompat extends ViewUtilsSupport {
    /**
     * The flags are static, so one failure disables that call for every instance in the process.
     */
    public static boolean canSetLeftTopRightBottom = true;
    public static boolean canSetViewFlags = true;
    public static boolean canTransformGroupMatrix = true;
    public static boolean canTransformMatrix = true;

    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        if (canSetLeftTopRightBottom) {
            try {
                HiddenViewApi.setLeftTopRightBottom(view, left, top, right, bottom);
            } catch (NoSuchMethodError unused) {
                canSetLeftTopRightBottom = false;
            }
        }
    }

    public void setViewFlags(int i, View view) {
        // On API 28 the visibility bits are written straight into View.mViewFlags
        if (Build.VERSION.SDK_INT == 28) {
            // The lookup runs once. fetchedViewFlags is set even when the field is missing, so a
            // failed lookup is never retried and viewFlagsField stays null.
            if (!ViewUtilsSupport.fetchedViewFlags) {
                try {
                    ViewUtilsSupport.viewFlagsField = View.class.getDeclaredField("mViewFlags");
                    ViewUtilsSupport.viewFlagsField.setAccessible(true);
                }
                catch (NoSuchFieldException ex) {
                    Log.i("ViewUtilsApi19", "fetchViewFlagsField: ");
                }
                ViewUtilsSupport.fetchedViewFlags = true;
            }
            if (ViewUtilsSupport.viewFlagsField != null) {
                try {
                    // -13 is ~0xC, which clears the INVISIBLE (0x4) and GONE (0x8) bits before
                    // OR-ing in i. For example, flags 0x8 with i = 0x4 become 0x4. An
                    // IllegalAccessException leaves the flags unchanged.
                    ViewUtilsSupport.viewFlagsField.setInt(view, (i | (-13 & ViewUtilsSupport.viewFlagsField.getInt(view))));
                }
                catch (IllegalAccessException ex2) {}
            }
        }
        else if (canSetViewFlags) {
            try {
                HiddenViewApi.setTransitionVisibility(i, view);
            }
            catch (NoSuchMethodError ex3) {
                ViewUtilsCompat.canSetViewFlags = false;
            }
        }
    }

    public void transformMatrixToGlobal(View view, Matrix matrix) {
        if (canTransformMatrix) {
            try {
                HiddenViewApi.transformMatrixToGlobal(view, matrix);
            } catch (NoSuchMethodError unused) {
                canTransformMatrix = false;
            }
        }
    }

    public void transformMatrixToLocal(ViewGroup viewGroup, Matrix matrix) {
        if (canTransformGroupMatrix) {
            try {
                HiddenViewApi.transformMatrixToLocal(viewGroup, matrix);
            } catch (NoSuchMethodError unused) {
                canTransformGroupMatrix = false;
            }
        }
    }
}
