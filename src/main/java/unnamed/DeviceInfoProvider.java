/*
 * Each getDeviceInfo call reads the values anew and returns a new DeviceInfo; nothing is cached.
 */
package unnamed;

import android.os.Build;

/**
 * Reads the device record from Build and the kernel's os.version property.
 */
public final class DeviceInfoProvider {
    public DeviceInfoProvider() {
    }

    public DeviceInfo getDeviceInfo() {
        return new DeviceInfo(Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE,
                Build.VERSION.SDK_INT, System.getProperty("os.version"));
    }
}
