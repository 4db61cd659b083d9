// Stand-in for the Pangle ads SDK (com.bytedance.sdk.openadsdk.api.PAGRequest), an ad SDK, not
// served, kept as a plain stand-in: an ad request with its
// extra info map. Only the members the app's copies call; no ad is ever loaded here.
package com.bytedance.sdk.openadsdk.api;

import java.util.Map;

public class PAGRequest {
    private Map<String, Object> extraInfo;

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Map<String, Object> extraInfo) {
        this.extraInfo = extraInfo;
    }
}
