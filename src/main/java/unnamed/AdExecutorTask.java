/*
 * Runnable with two modes over one zzcun instance. Mode 0 builds a mode-1 copy of itself and
 * passes it to execute on the instance's b field, while any nonzero mode calls k() on the instance
 * directly.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcun;

public final class AdExecutorTask implements Runnable {
    public final int mode;
    public final zzcun service;

    public AdExecutorTask(zzcun service, int mode) {
        this.mode = mode;
        this.service = service;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.mode != 0) {
            this.service.k();
            return;
        }
        zzcun service = this.service;
        // Hands the work over to the service's own executor.
        AdExecutorTask task = new AdExecutorTask(service, 1);
        service.b.execute(task);
    }
}
