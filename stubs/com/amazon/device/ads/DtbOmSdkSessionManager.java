// Stand-in for the Amazon ads SDK (DtbOmSdkSessionManager), an ad SDK, not served, kept as a plain
// stand-in: the Open Measurement
// session whose posted "add friendly obstruction" task does nothing here (no ad sessions).
package com.amazon.device.ads;

import android.view.View;

import com.iab.omid.library.amazon5.adsession.FriendlyObstructionPurpose;

public final class DtbOmSdkSessionManager {
    public static void c(DtbOmSdkSessionManager manager, View view, FriendlyObstructionPurpose purpose) {
    }
}
