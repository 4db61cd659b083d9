// Stand-in for the Amazon Publisher Services SDK (ApsResult), not served: the result of an SDK
// task. Holds nothing.
package com.amazon.aps.shared.util;

public final class ApsResult {
}
