/*
 * Builds a ContentInfoCompat from a clip and source that the caller assigns after construction, so
 * both must be set before build is called.
 */
package unnamed;

import android.content.ClipData;

import androidx.core.view.ContentInfoCompat;

/**
 * The payload builder used before API 31; clip and source are set after creation.
 */
public final class LegacyContentPayloadBuilder implements ContentPayloadBuilder {
    public ClipData clip;
    public int source;

    @Override
    public ContentInfoCompat build() {
        // Each call makes a new ContentInfoCompat from the current clip and source.
        return new ContentInfoCompat.Builder(clip, source).build();
    }
}
