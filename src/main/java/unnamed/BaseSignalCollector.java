/*
 * Declares an empty abstract subclass of zzgty that adds no members of its own.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgty;

public abstract class BaseSignalCollector extends zzgty {
}
