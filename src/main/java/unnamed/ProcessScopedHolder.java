/*
 * Stores a config together with the process-wide ProcessInfo, which is created the first time a
 * holder is built from an uninitialized source.
 */
package unnamed;

import android.app.Application;
import android.os.Build;

public final class ProcessScopedHolder extends ScopedHolder {
    public final HolderConfig config;
    public final ProcessInfo processInfo;

    public ProcessScopedHolder(ResourceSource source, HolderConfig config) {
        this.config = config;
        // Double-checked: the unlocked test skips the lock once setup is done, and the second test
        // under source.lock lets only one thread create the ProcessInfo.
        if (!source.initialized) {
            int myPid = android.os.Process.myPid();
            // From API 28 on, the name comes from Application.getProcessName; below that,
            // TextUtil.wrap builds it from the pid.
            String str = Build.VERSION.SDK_INT >= 28 ? Application.getProcessName()
                    : TextUtil.wrap(myPid, "Process pid(", ")");
            synchronized (source.lock) {
                if (!source.initialized) {
                    ResourceSource.processInfo = new ProcessInfo(source, myPid, str);
                    source.initialized = true;
                }
            }
        }
        this.processInfo = ResourceSource.processInfo;
    }
}
