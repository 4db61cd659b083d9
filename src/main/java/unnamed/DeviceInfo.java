/*
 * Immutable value object filled by DeviceInfoProvider, plus a static tablet test that
 * DeviceCategoryProvider uses.
 */
package unnamed;

import android.content.Context;

/**
 * Device record for trail sessions: manufacturer, model, OS version, SDK level and kernel.
 */
public final class DeviceInfo {
    public final String manufacturer;
    public final String model;
    public final String osVersion;
    public final int sdkInt;
    /**
     * null when the os.version system property is not set.
     */
    public final String kernelVersion;

    public DeviceInfo(String manufacturer, String model, String osVersion, int sdkInt,
            String kernelVersion) {
        this.manufacturer = manufacturer;
        this.model = model;
        this.osVersion = osVersion;
        this.sdkInt = sdkInt;
        this.kernelVersion = kernelVersion;
    }

    // Tablets are devices whose smallest width is at least 600 dp.
    public static boolean isTablet(Context context) {
        // smallestScreenWidthDp stays the same when the device rotates, e.g. a width of 600 counts
        // as a tablet and 599 as a phone.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
