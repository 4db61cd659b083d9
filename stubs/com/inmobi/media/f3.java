// Stand-in for the InMobi SDK (com.inmobi.media), not served: the ad fetch state handed to xd. Holds nothing.
package com.inmobi.media;

public final class f3 {
}
