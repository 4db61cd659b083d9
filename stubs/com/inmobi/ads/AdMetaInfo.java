// Stand-in for the InMobi SDK (com.inmobi.ads.AdMetaInfo), not served: meta data of a loaded ad.
package com.inmobi.ads;

public final class AdMetaInfo {
}
