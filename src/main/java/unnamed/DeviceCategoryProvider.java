/*
 * Classifies the device through DeviceInfo.isTablet and returns the label as an Object.
 */
package unnamed;

import android.content.Context;

/**
 * Answers "tablet" or "phone" for the session's device_category.
 */
public final class DeviceCategoryProvider {
    public final Context context;

    public DeviceCategoryProvider(Context context) {
        // The application context is kept, so this object never holds on to an activity.
        this.context = context.getApplicationContext();
    }

    // null when the configuration cannot be read.
    public Object getDeviceCategory() {
        try {
            return DeviceInfo.isTablet(context) ? "tablet" : "phone";
        } catch (RuntimeException e) {
            return null;
        }
    }
}
