// Stand-in for the InMobi SDK (com.inmobi.media), an ad SDK, not served, kept as a plain
// stand-in: an ad loader internal. Holds nothing.
package com.inmobi.media;

public final class s3 {
}
