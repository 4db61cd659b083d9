// Stand-in for the Amazon Publisher Services SDK (ApsResult), an ad SDK, not served, kept as a
// plain stand-in: the result of an SDK
// task. Holds nothing.
package com.amazon.aps.shared.util;

public final class ApsResult {
}
