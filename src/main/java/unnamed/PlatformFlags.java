/*
 * Static platform state: an Android 8.1 (O_MR1) or later flag, and a cached reflected method.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.Method;

public abstract class PlatformFlags {
   public static boolean methodResolved;

   public static Method cachedMethod;

   public static final boolean isOreoMr1OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
}
