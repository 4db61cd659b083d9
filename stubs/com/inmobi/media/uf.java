// Stand-in for the InMobi SDK (com.inmobi.media), an ad SDK, not served, kept as a plain
// stand-in: an ad unit helper, known here only by type.
package com.inmobi.media;

public class uf {
}
