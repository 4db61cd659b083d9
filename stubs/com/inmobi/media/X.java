// Stand-in for the InMobi SDK (com.inmobi.media), not served: a value passed to two of its callbacks, known here only by type.
package com.inmobi.media;

public class X {
}
