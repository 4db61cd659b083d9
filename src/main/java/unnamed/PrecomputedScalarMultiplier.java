/*
 * Builds a cached form of a point for repeated field arithmetic on 10-element long arrays. The
 * constructor fills the three arrays handed to the superclass using zzhmp.a, zzhmp.b and zzhmp.e
 * on the point's coordinates, and keeps a copy of the third coordinate. multiply applies zzhmp.e,
 * the same operation used for the product array, with that copy.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzhmp;

public final class PrecomputedScalarMultiplier extends CachedPoint {
    public final long[] precompData = new long[10];

    public PrecomputedScalarMultiplier(ExtendedPoint point) {
        // Three fresh 10-element arrays go to the superclass first, and the private constructor
        // then fills them in.
        this(point, new long[10], new long[10], new long[10]);
    }

    private PrecomputedScalarMultiplier(ExtendedPoint point, long[] sum, long[] difference, long[] product) {
        super(sum, difference, product);
        ObjectTriple coordinates = (ObjectTriple) point.coordinates;
        zzhmp.a(sum, (long[]) coordinates.second, (long[]) coordinates.first);
        zzhmp.b(difference, (long[]) coordinates.second, (long[]) coordinates.first);
        System.arraycopy((long[]) coordinates.third, 0, this.precompData, 0, 10);
        zzhmp.e(product, (long[]) point.t, CurveConstants.D2);
    }

    @Override
    public final void multiply(long[] output, long[] input) {
        zzhmp.e(output, input, this.precompData);
    }
}
