/*
 * Wraps one ApsAd so the async helper can run a step on it, then hand the ad, the result and the
 * Boolean outcome to a completion step.
 */
package unnamed;

import com.amazon.aps.ads.ApsAd;
import com.amazon.aps.ads.util.ApsUtils;
import com.amazon.aps.shared.util.ApsAsyncUtil;
import com.amazon.aps.shared.util.ApsResult;

public final class ApsAdTask
implements ApsAsyncUtil.ApsReturnRunnable,
ApsAsyncUtil.ApsExecutionListener {
    public final ApsAd ad;

    public ApsAdTask(ApsAd apsAd) {
        this.ad = apsAd;
    }

    @Override
    public void onExecutionCompleted(ApsResult apsResult, Object object) {
        ((ApsUtils.Companion)null).b(this.ad, apsResult, (Boolean)object);
    }

    @Override
    public Object run() {
        return ((ApsUtils.Companion)null).a(this.ad);
    }
}
