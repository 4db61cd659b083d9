/*
 * Decodes a drawable in two passes: the first reads only its bounds to choose a power-of-two
 * sample size, and the second decodes the subsampled bitmap. That bitmap is then scaled and, in
 * crop mode, cut to the requested box. Only static members, behind a private constructor.
 */
package com.melvario.metronome;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes an image resource at about the size of the view that shows it (BodyBeatActivity).
 */
public final class BitmapScaler {

    private BitmapScaler() {
    }

    /**
     * The image is subsampled by powers of two while it stays at least width x height, then scaled
     * to fit inside that box (crop false) or to cover it, cut at the centre (crop true). Returns
     * null for an empty box or a resource that is no bitmap.
     */
    public static Bitmap decodeScaled(Resources res, int drawableId, int width, int height, boolean crop) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, drawableId, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // E.g. 4000x3000 into 900x600: 2000x1500 fits, so 2; 1000x750 fits, so 4; 500 < 900 stops
        // it, and the decode comes out at about 1000x750.
        while (bounds.outWidth / (options.inSampleSize * 2) >= width && bounds.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        Bitmap decoded = BitmapFactory.decodeResource(res, drawableId, options);
        if (decoded == null) {
            return null;
        }
        float scaleX = (float) width / decoded.getWidth();
        float scaleY = (float) height / decoded.getHeight();
        // From 1000x750 into 900x600, scaleX is 0.9 and scaleY 0.8: fit takes 0.8, giving 800x600;
        // crop takes 0.9, giving 900x675, which is later cut to 900x600 at y offset 37.
        float scale = crop ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
        // Keeps each side at least one pixel when the scale is tiny.
        int scaledWidth = Math.max(1, Math.round(decoded.getWidth() * scale));
        int scaledHeight = Math.max(1, Math.round(decoded.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(decoded, scaledWidth, scaledHeight, true);
        // Fit mode, or a crop whose rounding left nothing larger than the box, needs no cut.
        if (!crop || (scaledWidth <= width && scaledHeight <= height)) {
            return scaled;
        }
        return Bitmap.createBitmap(scaled, Math.max(0, (scaledWidth - width) / 2), Math.max(0, (scaledHeight - height) / 2),
                Math.min(width, scaledWidth), Math.min(height, scaledHeight));
    }
}
