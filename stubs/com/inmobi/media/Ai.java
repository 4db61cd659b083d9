// Stand-in for the InMobi SDK (com.inmobi.media), an ad SDK, not served, kept as a plain
// stand-in: an ad unit state handed to Bi. Holds nothing.
package com.inmobi.media;

public final class Ai {
}
