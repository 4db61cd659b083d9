/*
 * Derives a corner size from the stored value and half the shorter side of the bounds; equality
 * and hashing use the stored value alone.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class RelativeCornerSize implements CornerSizeProvider {
   public final float percent;

   public RelativeCornerSize(float percent) {
      this.percent = percent;
   }

   @Override
   public float getCornerSize(RectF bounds) {
      // Example: a 100 by 40 rect gives min(50, 20) = 20 as the upper bound passed to clampFloat,
      // with 0 as the lower.
      float maxSize = Math.min(bounds.width() / 2.0F, bounds.height() / 2.0F);
      return IntMath.clampFloat(this.percent, 0.0F, maxSize);
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RelativeCornerSize)) {
         return false;
      } else {
         RelativeCornerSize that = (RelativeCornerSize)other;
         return this.percent == that.percent;
      }
   }

   public int hashCode() {
      return Arrays.hashCode(new Object[]{this.percent});
   }
}
