/*
 * Implements zzhfn with no members of its own, adding no behaviour.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzhfn;

public final class NoOpAdapter implements zzhfn {}
