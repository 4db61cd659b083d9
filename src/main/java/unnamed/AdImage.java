/*
 * Native-ad image that stores a drawable and its URI. Each getter returns its stored field
 * unchanged, and the scale is always 1.0 because the constructor never takes a scale.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.formats.NativeAd;

public final class AdImage extends NativeAd.Image {
    public final Drawable drawable;
    public final Uri uri;
    public final double scale;

    public AdImage(Drawable drawable, Uri uri) {
        this.drawable = drawable;
        this.uri = uri;
        this.scale = 1.0;
    }

    @Override
    public final double getScale() {
        return this.scale;
    }

    @Override
    public final Drawable getDrawable() {
        return this.drawable;
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }
}
