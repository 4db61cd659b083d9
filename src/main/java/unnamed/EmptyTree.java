/*
 * A zzgwz that never changes: a, b, c and d each return this same instance whatever the arguments,
 * and e reports the size fixed at construction.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgwz;

import java.util.Comparator;

public final class EmptyTree extends zzgwz {
   public final int size;

   public EmptyTree(int size) {
      this.size = size;
   }

   @Override
   public final int e() {
      return this.size;
   }

   @Override
   public final zzgwz a(Object key, Object value, Comparator comparator) {
      return this;
   }

   @Override
   public final zzgwz b(int first, int second) {
      return this;
   }

   @Override
   public final zzgwz c(boolean first, boolean second) {
      return this;
   }

   @Override
   public final zzgwz d(boolean first, boolean second) {
      return this;
   }
}
