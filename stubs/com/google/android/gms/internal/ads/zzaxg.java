// Stand-in for play-services-ads (com.google.android.gms.internal.ads), not served: a protobuf message builder (an ads log event).
package com.google.android.gms.internal.ads;

public class zzaxg extends zzifg {
}
