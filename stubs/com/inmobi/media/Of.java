// Stand-in for the InMobi SDK (com.inmobi.media), an ad SDK, not served, kept as a plain
// stand-in: a result passed to one of its callbacks, known here only by
// type.
package com.inmobi.media;

public class Of {
}
