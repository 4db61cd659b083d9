// Stand-in for play-services-ads' LoadAdError (an ad service, kept as a plain stand-in (its API
// half, play-services-ads-api, is not served)): code, message and domain of a failed load
// (an AdError, as in the SDK).
package com.google.android.gms.ads;

/**
 * Unlike the SDK's LoadAdError, it carries no response info.
 */
public final class LoadAdError extends AdError {
    private final int code;
    private final String message;
    private final String domain;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }
}
