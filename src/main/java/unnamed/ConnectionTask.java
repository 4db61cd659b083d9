/*
 * Abstract unit of work that keeps the zaba it runs against; subclasses supply execute.
 */
package unnamed;

import com.google.android.gms.common.api.internal.zaba;

public abstract class ConnectionTask {
    public final zaba client;

    public ConnectionTask(zaba client) {
        this.client = client;
    }

    public abstract void execute();
}
