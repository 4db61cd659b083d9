// Stand-in for the InMobi SDK (com.inmobi.media), an ad SDK, not served, kept as a plain
// stand-in: a value passed to two of its callbacks, known here only by
// type.
package com.inmobi.media;

public class X {
}
