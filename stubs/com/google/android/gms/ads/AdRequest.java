// Stand-in for play-services-ads' AdRequest (an ad service, kept as a plain stand-in (its API half,
// play-services-ads-api, is not served)): an empty request.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    /**
     * This Builder has no setters, unlike the SDK's, which takes keywords.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
