// Stand-in for Amazon Publisher Services (com.amazon.device.ads), an ad SDK, not served, kept as a
// plain stand-in: the MRAID banner
// controller's two background-fetch callbacks. No ads: they do nothing.
package com.amazon.device.ads;

public class DTBAdMRAIDBannerController {

    public static void w(DTBAdMRAIDBannerController controller, int value, boolean flag) {
    }

    public static void f(DTBAdMRAIDBannerController controller, int value, boolean flag) {
    }
}
