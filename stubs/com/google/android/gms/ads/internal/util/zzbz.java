// Stand-in for play-services-ads' internal preference-listener registry (zzbz, an ad service, kept
// as a plain stand-in (its API half, play-services-ads-api, is not served)): the
// list of registered listeners, field b.
package com.google.android.gms.ads.internal.util;

import java.util.ArrayList;

public class zzbz {
    public final ArrayList b = new ArrayList();
}
