/*
 * Precomputes one shared set of colour viewing parameters in a static initializer and exposes it
 * through DEFAULT, while the constructor only stores its ten arguments. The initializer takes the
 * white point, mid-grey luminance and adaptation matrix from ColorSpaceMath and maps the white
 * point into three channel responses. From those it derives a clamped discount and per-channel
 * factors, then a luminance term n and the compressed channel responses that feed the achromatic
 * factor. The discountedRgb array built here is the one DEFAULT holds.
 */
package unnamed;

public final class ColorViewingConditions {
   public static final ColorViewingConditions DEFAULT;
   public final float adaptingLuminance;
   public final float achromaticFactor;
   public final float nonlinearity;
   public final float chromaticInduction;
   public final float impact;
   public final float discounting;
   public final float[] discountedRgb;
   public final float surround;
   public final float rootLuminance;
   public final float brightnessFactor;

   static {
      float[] whitePoint = ColorSpaceMath.whitePoint;
      float adaptingLuminance = (float) (ColorSpaceMath.midGrayLuminance() * 63.66197723675813 / 100.0);
      float[][] matrix = ColorSpaceMath.adaptationMatrix;

      // Row-by-column product of the adaptation matrix with the white point, giving the white's
      // response in each of the three channels.
      float r = matrix[0][0] * whitePoint[0] + matrix[0][1] * whitePoint[1] + matrix[0][2] * whitePoint[2];
      float g = matrix[1][0] * whitePoint[0] + matrix[1][1] * whitePoint[1] + matrix[1][2] * whitePoint[2];
      float b = matrix[2][0] * whitePoint[0] + matrix[2][1] * whitePoint[1] + matrix[2][2] * whitePoint[2];

      float discount = (1.0F - (float) Math.exp((-adaptingLuminance - 42.0F) / 92.0F) * 0.2777778F) * 1.0F;
      if (discount > 1.0F) {
         discount = 1.0F;
      } else if (discount < 0.0F) {
         discount = 0.0F;
      }

      // Blends between full correction 100/r and no correction 1 by the clamped discount: discount
      // 1 gives 100/r, discount 0 gives exactly 1, and 0.5 with r = 50 gives 1 + 0.5 = 1.5.
      float rD = 100.0F / r * discount + 1.0F - discount;
      float gD = 100.0F / g * discount + 1.0F - discount;
      float bD = 100.0F / b * discount + 1.0F - discount;
      float[] discountedRgb = new float[]{rD, gD, bD};

      // k falls as the adapting luminance rises; at a luminance of 0, k is 1, k4Complement is 0
      // and n comes out 0.
      float k = 1.0F / (5.0F * adaptingLuminance + 1.0F);
      float k4 = k * k * k * k;
      float k4Complement = 1.0F - k4;
      float n = k4 * adaptingLuminance + 0.1F * k4Complement * k4Complement * (float) Math.cbrt(adaptingLuminance * 5.0);

      float rootLuminance = (float) Math.pow(n, 0.25);
      // DEFAULT stores this ratio, not the adaptingLuminance local above, in its adaptingLuminance
      // field, and n goes into the surround slot.
      float adaptingLum = ColorSpaceMath.midGrayLuminance() / whitePoint[1];
      float brightnessFactor = (float) Math.sqrt(adaptingLum) + 1.48F;
      float nonlinearity2 = 0.725F / (float) Math.pow(adaptingLum, 0.2);
      float[] rgbScale = new float[]{
              (float) Math.pow(discountedRgb[0] * n * r / 100.0, 0.42),
              (float) Math.pow(discountedRgb[1] * n * g / 100.0, 0.42),
              (float) Math.pow(discountedRgb[2] * n * b / 100.0, 0.42)
      };

      // Each channel becomes 400 * x / (x + 27.13), which stays under 400 for any positive x; x =
      // 27.13 gives exactly 200.
      float[] rgbScalePost = new float[]{
              400.0F * rgbScale[0] / (rgbScale[0] + 27.13F),
              400.0F * rgbScale[1] / (rgbScale[1] + 27.13F),
              400.0F * rgbScale[2] / (rgbScale[2] + 27.13F)
      };

      float achromaticFactor = (2.0F * rgbScalePost[0] + rgbScalePost[1] + 0.05F * rgbScalePost[2]) * nonlinearity2;
      // nonlinearity2 fills both the nonlinearity and chromaticInduction slots, while impact and
      // discounting are fixed at 0.69 and 1.0.
      DEFAULT = new ColorViewingConditions(adaptingLum, achromaticFactor, nonlinearity2, nonlinearity2, 0.69F, 1.0F, discountedRgb, n, rootLuminance, brightnessFactor);
   }

   public ColorViewingConditions(
           float adaptingLuminance,
           float achromaticFactor,
           float nonlinearity,
           float chromaticInduction,
           float impact,
           float discounting,
           float[] discountedRgb,
           float surround,
           float rootLuminance,
           float brightnessFactor) {
      this.adaptingLuminance = adaptingLuminance;
      this.achromaticFactor = achromaticFactor;
      this.nonlinearity = nonlinearity;
      this.chromaticInduction = chromaticInduction;
      this.impact = impact;
      this.discounting = discounting;
      this.discountedRgb = discountedRgb;
      this.surround = surround;
      this.rootLuminance = rootLuminance;
      this.brightnessFactor = brightnessFactor;
   }
}
