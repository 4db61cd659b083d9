// Stand-in for Amazon Publisher Services (com.amazon.device.ads), not served: the SDK registration
// object handed back when the SDK starts; known here only by type.
package com.amazon.device.ads;

public class AdRegistration {
}
