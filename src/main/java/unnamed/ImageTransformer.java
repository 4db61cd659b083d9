/*
 * Cache key that transforms an image resource to a given output width and height.
 */
package unnamed;

import android.content.Context;

public interface ImageTransformer extends CacheKey {
    ImageResource transform(Context context, ImageResource resource, int outWidth, int outHeight);
}
