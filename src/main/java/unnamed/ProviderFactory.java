/*
 * Returns a ResultFuture from one of source's two providers, chosen by tag. Tag 1 reads
 * secondProvider through zzgnz; 0 and every other tag read firstProvider through zzgmf. The params
 * argument is ignored.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgmf;
import com.google.android.gms.internal.ads.zzgnz;
import com.google.android.gms.internal.ads.zzhcg;

public final class ProviderFactory implements zzhcg {
    public final SourceHolder source;

    public ProviderFactory(SourceHolder source, int tag) {
        this.tag = tag;
        this.source = source;
    }

    public final int tag;

    @Override
    public final ResultFuture zza(final Object params) {
        SourceHolder holder = this.source;
        // The tag is fixed at construction, so an instance always uses the same provider.
        switch (this.tag) {
            case 0: {
                return ((zzgmf) holder.firstProvider.zzb()).zzb();
            }
            case 1: {
                return ((zzgnz) holder.secondProvider.zzb()).zza();
            }
            default: {
                return ((zzgmf) holder.firstProvider.zzb()).zzb();
            }
        }
    }
}
