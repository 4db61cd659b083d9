/*
 * Scales a bitmap uniformly until it covers the requested size, centres it, and draws it into a
 * pool bitmap of exactly that size, so the overflow on one axis is cut off. Every instance shares
 * one cache key, equality and hash, so all instances count as one transform.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.security.MessageDigest;

/**
 * Resizes images to fill the width and height of the given target and then crops the excess.
 */
public final class CenterCrop extends BaseTransform {
    public CenterCrop() {
    }

    public static final byte[] ID_BYTES = ("com.bumptech.glide.load.resource.bitmap.CenterCrop").getBytes(CacheKeys.CHARSET);

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public final Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int outWidth, int outHeight) {
        Paint paint = BitmapUtils.PAINT;
        if (bitmap.getWidth() == outWidth && bitmap.getHeight() == outHeight) {
            return bitmap;
        }
        float scale;
        float dx = 0.0f;
        float dy = 0.0f;
        Matrix matrix = new Matrix();
        // Compares aspect ratios by cross-multiplying instead of dividing. For 200x100 into
        // 100x100, 20000 > 10000, so the height fits: scale is 1.0 and dx is -50.
        if (bitmap.getWidth() * outHeight > outWidth * bitmap.getHeight()) {
            scale = (float) outHeight / bitmap.getHeight();
            dx = (outWidth - (scale * bitmap.getWidth())) * 0.5f;
        } else {
            scale = (float) outWidth / bitmap.getWidth();
            dy = (outHeight - (scale * bitmap.getHeight())) * 0.5f;
        }
        matrix.setScale(scale, scale);
        // The cast truncates toward zero after adding 0.5, so dx of -50 becomes an offset of -49.
        matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
        // When the source config is null, the result uses ARGB_8888.
        Bitmap result = bitmapPool.f(outWidth, outHeight, bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888);
        result.setHasAlpha(bitmap.hasAlpha());
        BitmapUtils.applyMatrix(bitmap, result, matrix);
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof CenterCrop;
    }

    @Override
    public final int hashCode() {
        return -599754482;
    }
}
