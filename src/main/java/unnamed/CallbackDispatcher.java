/*
 * Acts as a ViewPager2 page-change callback whose behaviour is chosen by kind. With kind 0 it
 * forwards every event to each callback in an ArrayList target. With kind 1 it calls update(false)
 * on a PagerObserver when the scroll state changes or a page is selected. With any other kind it
 * records page selections on a SplashActivity.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.melvario.metronome.SplashActivity;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

public final class CallbackDispatcher extends ViewPager2.OnPageChangeCallback {

    public final int kind;
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only kinds 0 and 1 react to scroll-state changes. Any other kind ignores them.
        switch (this.kind) {
            case 0:
                try {
                    // The size is read once before the loop, and callbacks are called in list
                    // order.
                    ArrayList callbacks = (ArrayList) this.target;
                    int size = callbacks.size();
                    for (int index = 0; index < size; index++) {
                        ((ViewPager2.OnPageChangeCallback) callbacks.get(index)).onPageScrollStateChanged(state);
                    }
                } catch (ConcurrentModificationException e) {
                    // A ConcurrentModificationException raised during dispatch is passed to
                    // InsetListener.throwIllegalStateWithCause together with this message.
                    InsetListener.throwIllegalStateWithCause("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
                break;
            case 1:
                ((PagerObserver) this.target).update(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
        // Scroll offsets are forwarded only for kind 0.
        switch (this.kind) {
            case 0:
                try {
                    ArrayList callbacks = (ArrayList) this.target;
                    int size = callbacks.size();
                    for (int index = 0; index < size; index++) {
                        ((ViewPager2.OnPageChangeCallback) callbacks.get(index)).onPageScrolled(i, f, i2);
                    }
                } catch (ConcurrentModificationException e) {
                    InsetListener.throwIllegalStateWithCause("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onPageSelected(int position) {
        switch (this.kind) {
            case 0:
                try {
                    ArrayList callbacks = (ArrayList) this.target;
                    int size = callbacks.size();
                    for (int index = 0; index < size; index++) {
                        ((ViewPager2.OnPageChangeCallback) callbacks.get(index)).onPageSelected(position);
                    }
                } catch (ConcurrentModificationException e) {
                    InsetListener.throwIllegalStateWithCause("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
                break;
            case 1:
                ((PagerObserver) this.target).update(false);
                break;
            default:
                // The selected position is saved on the activity.
                SplashActivity splashActivity = (SplashActivity) this.target;
                splashActivity.currentPage = position;
                // getClass() here throws a NullPointerException if viewPager is null.
                splashActivity.viewPager.getClass();
                // The flag is set before logging, so selecting page 1 logs the paywall-view event
                // only once per activity instance.
                if (position == 1) {
                    if (!splashActivity.paywallViewLogged) {
                        splashActivity.paywallViewLogged = true;
                        EventLogger.getInstance().logEventAsync("go_pro_viewed_onboarding_paywall");
                    }
                }
                break;
        }
    }

    /**
     * Creates a kind-0 dispatcher with an empty list, initial capacity 3, for callbacks to be
     * added to.
     */
    public CallbackDispatcher() {
        this.kind = 0;
        this.target = new ArrayList(3);
    }
}
