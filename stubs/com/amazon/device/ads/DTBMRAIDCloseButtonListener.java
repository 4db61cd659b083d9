// Stand-in for Amazon Publisher Services (com.amazon.device.ads), an ad SDK, not served, kept as a
// plain stand-in: told when an MRAID
// ad switches to its own close button.
package com.amazon.device.ads;

public interface DTBMRAIDCloseButtonListener {
    void useCustomButtonUpdated();
}
