/*
 * Fluent builder that collects two strings through chained setters and passes them, in order, to
 * an OverlayDismissRequest on build; any field left unset is passed as null.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgrx;

public final class PairBuilder extends zzgrx
{
    public String first;
    public String second;

    public PairBuilder setFirst(String first)
    {
        this.first = first;
        return this;
    }

    public PairBuilder setSecond(String second)
    {
        this.second = second;
        return this;
    }

    public OverlayDismissRequest build()
    {
        return new OverlayDismissRequest(this.first, this.second);
    }
}
