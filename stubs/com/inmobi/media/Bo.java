// Stand-in for the InMobi SDK (com.inmobi.media), not served: one of its ad view controllers,
// known here only by type.
package com.inmobi.media;

public class Bo {
}
