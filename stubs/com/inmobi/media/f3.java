// Stand-in for the InMobi SDK (com.inmobi.media), an ad SDK, not served, kept as a plain
// stand-in: the ad fetch state handed to xd. Holds nothing.
package com.inmobi.media;

public final class f3 {
}
