// Stand-in for the InMobi SDK's native ad image asset
// (com.inmobi.media.ads.network.inmobiJson.model),
// an ad SDK, not served, kept as a plain stand-in: the image's
// address.
package com.inmobi.media.ads.network.inmobiJson.model;

public final class Image {
    public String url;
}
