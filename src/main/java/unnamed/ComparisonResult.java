/*
 * Turns comparison signs into chain results: each overload computes a compare value and forResult
 * maps it, while e always reports 0.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgwz;

import java.util.Comparator;

/**
 * Comparison chain step that maps the sign of each comparison to the matching chain result.
 */
public final class ComparisonResult extends zzgwz {
  /**
   * Negative maps to b, positive to c, zero to a; e.g. Integer.compare(3, 5) is negative and
   * yields b.
   */
  public static final zzgwz forResult(int c) {
    if (c < 0) {
      return zzgwz.b;
    }
    if (c > 0) {
      return zzgwz.c;
    }
    return zzgwz.a;
  }

  @Override
  public final zzgwz a(Object objectOne, Object objectTwo, Comparator comparator) {
    return forResult(comparator.compare(objectOne, objectTwo));
  }

  @Override
  public final zzgwz b(int i, int j) {
    return forResult(Integer.compare(i, j));
  }

  @Override
  public final zzgwz c(boolean fDesc, boolean sDesc) {
    // Arguments are swapped, so true orders before false: c(true, false) compares false with true,
    // giving b.
    return forResult(Boolean.compare(sDesc, fDesc));
  }

  @Override
  public final zzgwz d(boolean fAsc, boolean sAsc) {
    return forResult(Boolean.compare(fAsc, sAsc));
  }

  @Override
  public final int e() {
    return 0;
  }
}
