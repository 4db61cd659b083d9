// Stand-in for the InMobi SDK (com.inmobi.media), not served: an ad unit state holder, known here only by type.
package com.inmobi.media;

public class Hg {
}
