package unnamed;

import com.inmobi.ads.InMobiBanner;

/**
 * Holds an InMobi banner ad view.
 */
public final class BannerHolder2 {

    public final InMobiBanner banner;

    /**
     * Stores the banner as given; the reference cannot be reassigned.
     */
    public BannerHolder2(InMobiBanner banner) {
        this.banner = banner;
    }
}
