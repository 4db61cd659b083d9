/*
 * One callback that acts on one of two listener types chosen by the type field: a nonzero type
 * hands the stored cue list to a Listener2, and type 0 casts the argument to a BillingListener.
 */
package unnamed;

import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public final class CuesInvoker implements Consumer2, SkuDetailsResponseListener {
    public final int type;
    public final List cues;

    @Override
    public void invoke(Object obj) {
        if (this.type != 0) {
            List list = this.cues;
            ((Listener2) obj).onCues(list);
            return;
        }
        BillingListener listener = (BillingListener) obj;
    }

    public CuesInvoker(int i, List list) {
        this.type = i;
        this.cues = list;
    }

    /**
     * The owner argument is not stored; this form always sets type 0.
     */
    public CuesInvoker(BillingOwner owner, List list) {
        this.type = 0;
        this.cues = list;
    }
}
