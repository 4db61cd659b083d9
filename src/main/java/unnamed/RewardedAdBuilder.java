/*
 * Each call to build returns a fresh ad component; nothing is kept between calls.
 */
package unnamed;

import com.google.android.gms.internal.ads.o;

/**
 * Builds the rewarded ad component for a request (play-services-ads internals, MultiTypeHolder
 * type 19).
 */
public final class RewardedAdBuilder {
    public o build() {
        return new o();
    }
}
