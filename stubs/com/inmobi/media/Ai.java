// Stand-in for the InMobi SDK (com.inmobi.media), not served: an ad unit state handed to Bi. Holds nothing.
package com.inmobi.media;

public final class Ai {
}
