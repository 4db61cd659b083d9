// Stand-in for the Pangle ads SDK (PAGBidError), an ad SDK, not served, kept as a plain stand-in:
// code and message of a failed bid.
package com.bytedance.sdk.openadsdk.api.init;

public class PAGBidError {
    private final int code;
    private final String message;

    public PAGBidError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
