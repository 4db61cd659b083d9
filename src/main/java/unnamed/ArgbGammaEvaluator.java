/*
 * Blends two packed ARGB colour integers for an animation. Each RGB channel is scaled to 0..1 and
 * raised to 2.2 to approximate linear light. It is then interpolated with Geometry.lerp, raised to
 * 1/2.2 and packed back into an int. Alpha is interpolated directly, without the power curve. One
 * shared INSTANCE is created in the static block.
 */
package unnamed;

import android.animation.TypeEvaluator;

public final class ArgbGammaEvaluator implements TypeEvaluator {
    public static final ArgbGammaEvaluator INSTANCE;

    @Override
    public Object evaluate(final float fraction, final Object startValue, final Object endValue) {
        final int startColor = (Integer) startValue;
        final float startA = (startColor >> 24 & 0xFF) / 255.0f;
        final int endColor = (Integer) endValue;
        // Channels are converted to linear space before interpolating
        final float startR = (float) Math.pow((startColor >> 16 & 0xFF) / 255.0f, 2.2);
        final float startG = (float) Math.pow((startColor >> 8 & 0xFF) / 255.0f, 2.2);
        final float startB = (float) Math.pow((startColor & 0xFF) / 255.0f, 2.2);
        final float endR = (float) Math.pow((endColor >> 16 & 0xFF) / 255.0f, 2.2);
        final float endG = (float) Math.pow((endColor >> 8 & 0xFF) / 255.0f, 2.2);
        final float endB = (float) Math.pow((endColor & 0xFF) / 255.0f, 2.2);
        final float alpha = Geometry.lerp((endColor >> 24 & 0xFF) / 255.0f, startA, fraction, startA);
        final float red = Geometry.lerp(endR, startR, fraction, startR);
        final float green = Geometry.lerp(endG, startG, fraction, startG);
        final float blue = Geometry.lerp(endB, startB, fraction, startB);
        // 0.4545... is 1/2.2, which undoes the earlier power. For example, a channel of 128
        // becomes 0.502, then about 0.219 in linear space, and 0.219 raised to 1/2.2 gives 0.502
        // again, or 128.
        final float redOut = (float) Math.pow(red, 0.45454545454545453) * 255.0f;
        final float greenOut = (float) Math.pow(green, 0.45454545454545453) * 255.0f;
        final float blueOut = (float) Math.pow(blue, 0.45454545454545453) * 255.0f;
        // Alpha takes the top byte, and OR-ing it with the shifted red, green and blue bytes
        // builds 0xAARRGGBB.
        final int alphaBits = Math.round(alpha * 255.0f) << 24;
        final int rgBits = Math.round(redOut) << 16 | alphaBits | Math.round(greenOut) << 8;
        return Math.round(blueOut) | rgBits;
    }

    static {
        INSTANCE = new ArgbGammaEvaluator();
    }
}
