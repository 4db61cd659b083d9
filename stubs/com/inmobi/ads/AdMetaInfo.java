// Stand-in for the InMobi SDK (com.inmobi.ads.AdMetaInfo), an ad SDK, not served, kept as a plain
// stand-in: meta data of a loaded ad.
package com.inmobi.ads;

public final class AdMetaInfo {
}
