package unnamed;

import androidx.core.view.ContentInfoCompat;

/**
 * Builds the content payload a view receives (a paste or a drop).
 */
public interface ContentPayloadBuilder {
    ContentInfoCompat build();
}
