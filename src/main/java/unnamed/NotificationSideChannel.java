/*
 * Reports whether this app may post notifications. From API 24 it asks PlatformUtils with the
 * NotificationManager. Below that it reads AppOpsManager's OP_POST_NOTIFICATION constant by
 * reflection and calls checkOpNoThrow with this app's uid and package name.
 */
package unnamed;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;

/**
 * Checks whether notifications are enabled for this app.
 */
public final class NotificationSideChannel {
  public final Context context;
  public final NotificationManager notificationManager;

  public static SideChannelManager sideChannelManager;
  public static String sideChannelPackage;

  public static final Object sideChannelLock = new Object();

  public static HashSet enabledListenerPackages = new HashSet<>();
  public static final Object enabledListenersLock = new Object();

  public NotificationSideChannel(Context context) {
    this.context = context;
    this.notificationManager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
  }

  public final boolean areNotificationsEnabled()
  {
    if (Build.VERSION.SDK_INT >= 24) {
      return PlatformUtils.notificationsEnabled(this.notificationManager);
    } else {
      Context context = this.context;
      AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
      ApplicationInfo appInfo = context.getApplicationInfo();
      String pkg = context.getApplicationContext().getPackageName();
      // The uid and the application context's package name identify this app to the app-op check.
      int uid = appInfo.uid;

      // Older platforms: query the app-op through reflection; any failure counts as enabled.
      try {
        Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
        Method checkOpNoThrowMethod =
            appOpsClass.getMethod(
                "checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
        Field opPostNotificationValue =
            appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

        // OP_POST_NOTIFICATION is read as a static field, so the object passed to get is ignored.
        int value = (Integer) opPostNotificationValue.get(Integer.class);
        int result = (Integer) checkOpNoThrowMethod.invoke(appOps, value, uid, pkg);

        // Any mode other than MODE_ALLOWED, such as ignored or errored, reports notifications as
        // disabled.
        return result == AppOpsManager.MODE_ALLOWED;
      } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException
          | InvocationTargetException | IllegalAccessException | RuntimeException ignored) {
      }

      // Reached only when a reflective lookup or call throws; the app is then treated as allowed
      // to notify.
      return true;
    }
  }
}
