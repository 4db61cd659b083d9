/*
 * Static formulas for the extra padding a rounded card needs so its shadow is not clipped. With
 * corner padding, both add (1 - cos 45°) times the corner radius.
 */
package unnamed;

/**
 * Padding a card reserves around its content for the shadow (copy of CardView's package-private
 * RoundRectDrawableWithShadow padding math). The vertical shadow is 1.5 times the horizontal one.
 */
public final class ShadowMath {
    static final double COS_45 = Math.cos(Math.toRadians(45));
    static final float SHADOW_MULTIPLIER = 1.5f;

    public static float verticalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            // Example: shadow 4 and radius 10 give 4 * 1.5 + 0.293 * 10 ≈ 8.93, while
            // horizontalPadding gives 4 + 2.93 ≈ 6.93.
            return (float) (maxShadowSize * SHADOW_MULTIPLIER + (1 - COS_45) * cornerRadius);
        }
        return maxShadowSize * SHADOW_MULTIPLIER;
    }

    public static float horizontalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (maxShadowSize + (1 - COS_45) * cornerRadius);
        }
        return maxShadowSize;
    }
}
