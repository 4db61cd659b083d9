// Stand-in for the InMobi SDK (com.inmobi.media), not served: an ad event payload handed to Pm and n1. Holds nothing.
package com.inmobi.media;

public final class sm {
}
