// Stand-in for the InMobi SDK (com.inmobi.media), not served: an ad loader internal. Holds nothing.
package com.inmobi.media;

public final class s3 {
}
