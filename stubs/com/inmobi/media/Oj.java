// Stand-in for the InMobi SDK (com.inmobi.media), not served: an ad unit internal. Holds nothing.
package com.inmobi.media;

public final class Oj {
}
