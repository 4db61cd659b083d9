// Stand-in for the InMobi SDK (com.inmobi.media), not served: a view event passed to one of its callbacks, known here only by type.
package com.inmobi.media;

public class Mj {
}
