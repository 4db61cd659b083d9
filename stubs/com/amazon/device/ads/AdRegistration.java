// Stand-in for Amazon Publisher Services (com.amazon.device.ads), an ad SDK, not served, kept as a
// plain stand-in: the SDK registration
// object handed back when the SDK starts; known here only by type.
package com.amazon.device.ads;

public class AdRegistration {
}
