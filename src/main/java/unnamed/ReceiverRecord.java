/*
 * Pairs a broadcast receiver with its intent filter plus two mutable flags, broadcasting and dead;
 * here only toString reads dead.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

public final class ReceiverRecord {
    public final BroadcastReceiver receiver;
    public final IntentFilter filter;
    public boolean broadcasting;
    public boolean dead;

    public ReceiverRecord(final IntentFilter intentFilter, final BroadcastReceiver broadcastReceiver) {
        this.filter = intentFilter;
        this.receiver = broadcastReceiver;
    }

    @Override
    public final String toString() {
        // 128 is only the starting capacity and the builder grows for longer text. The output
        // looks like Receiver{r filter=f DEAD}, with DEAD present only when dead is set.
        final StringBuilder sb = new StringBuilder(128);
        sb.append("Receiver{");
        sb.append(this.receiver);
        sb.append(" filter=");
        sb.append(this.filter);
        if (this.dead) {
            sb.append(" DEAD");
        }
        sb.append("}");
        return sb.toString();
    }
}
