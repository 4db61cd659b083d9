// Stand-in for the InMobi SDK (com.inmobi.media), an ad SDK, not served, kept as a plain
// stand-in: an ad event payload handed to Pm and n1. Holds nothing.
package com.inmobi.media;

public final class sm {
}
