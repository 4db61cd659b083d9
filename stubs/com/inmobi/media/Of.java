// Stand-in for the InMobi SDK (com.inmobi.media), not served: a result passed to one of its callbacks, known here only by type.
package com.inmobi.media;

public class Of {
}
