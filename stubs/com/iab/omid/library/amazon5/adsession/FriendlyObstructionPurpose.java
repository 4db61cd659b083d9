// Stand-in for the Open Measurement SDK bundled with Amazon ads (FriendlyObstructionPurpose), not
// served: why a view covering an ad is allowed.
package com.iab.omid.library.amazon5.adsession;

public enum FriendlyObstructionPurpose {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER
}
