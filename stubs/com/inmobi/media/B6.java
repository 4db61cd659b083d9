// Stand-in for the InMobi SDK (com.inmobi.media), an ad SDK, not served, kept as a plain
// stand-in: a value its ad loader passes to a callback, known here only
// by type.
package com.inmobi.media;

public class B6 {
}
