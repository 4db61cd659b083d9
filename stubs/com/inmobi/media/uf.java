// Stand-in for the InMobi SDK (com.inmobi.media), not served: an ad unit helper, known here only by type.
package com.inmobi.media;

public class uf {
}
