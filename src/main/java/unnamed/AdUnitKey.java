/*
 * Identifies an ad unit by its id, ad format and placement, all copied from a zzful at
 * construction. Equality and hashing use only the id and format, so two keys that differ only in
 * placement are equal.
 */
package unnamed;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.internal.ads.zzful;

import j$.util.Objects;

import java.util.Locale;

public final class AdUnitKey {
    public final String adUnitId;
    public final String placement;
    public final AdFormat adFormat;

    public AdUnitKey(zzful source) {
        this.adUnitId = source.a;
        this.adFormat = source.b;
        this.placement = source.c;
    }

    public final String getAdUnitId() {
        return this.adUnitId;
    }

    public final String getAdFormatName() {
        AdFormat adFormat = this.adFormat;
        // A null format reports as "unknown". Otherwise the enum name is lowercased with a fixed
        // English locale, so BANNER gives "banner" whatever the device locale.
        return adFormat == null ? "unknown" : adFormat.name().toLowerCase(Locale.ENGLISH);
    }

    public final String getPlacement() {
        return this.placement;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AdUnitKey)) {
            return false;
        }
        AdUnitKey other = (AdUnitKey) obj;
        if (!this.adUnitId.equals(other.adUnitId)) {
            return false;
        }
        AdFormat adFormat = this.adFormat;
        // A null format on either side makes the keys unequal.
        return adFormat != null && other.adFormat != null && adFormat.equals(other.adFormat);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.adUnitId, this.adFormat);
    }
}
