// Stand-in for the InMobi SDK (com.inmobi.ads.InMobiAdRequestStatus), an ad SDK, not served, kept
// as a plain stand-in: the status of a failed ad request. Holds nothing here (no request is ever
// made).
package com.inmobi.ads;

public final class InMobiAdRequestStatus {
}
