/*
 * Keeps a clip and its source and turns them into a ContentInfoCompat on demand.
 */
package unnamed;

import android.content.ClipData;

import androidx.core.view.ContentInfoCompat;

/**
 * The payload builder used from API 31: the clip and its source (3 = drag and drop).
 */
public final class PlatformContentPayloadBuilder implements ContentPayloadBuilder {
    public final ClipData clip;
    public final int source;

    public PlatformContentPayloadBuilder(ClipData clip, int source) {
        this.clip = clip;
        this.source = source;
    }

    @Override
    public ContentInfoCompat build() {
        // Each call builds a fresh ContentInfoCompat from the same clip and source, so repeated
        // calls share no builder state.
        return new ContentInfoCompat.Builder(clip, source).build();
    }
}
