// Stand-in for the InMobi SDK (com.inmobi.media), an ad SDK, not served, kept as a plain
// stand-in: the ad listener relay whose posted
// callbacks (loaded with meta info, failed with a message, rewards) do nothing here, since no ad
// is ever served.
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;

import com.inmobi.ads.InMobiAdRequestStatus;

import java.util.HashMap;

public final class Pm {
    public static void a(Pm pm, AdMetaInfo info) {
    }

    public static void a(Pm pm, String message) {
    }

    public static void a(Pm pm, HashMap rewards) {
    }

    public static void a(Pm pm, Oj oj, HashMap params) {
    }

    public static void a(n1 n1, Pm pm, InMobiAdRequestStatus status) {
    }

    // A posted ad event (PrefsTaskRunner kind 9); nothing to do.
    public static void a(Pm pm, sm event) {
    }
}
