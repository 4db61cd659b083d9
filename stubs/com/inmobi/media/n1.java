// Stand-in for the InMobi SDK (com.inmobi.media), not served: an ad request internal. Holds nothing.
package com.inmobi.media;

public final class n1 {
}
