/*
 * Loads raw data for a resource id and later releases it; getDataClass names the type that
 * loadResource returns and closeResource accepts.
 */
package unnamed;

import android.content.res.Resources;

/**
 * Opens and closes one kind of raw resource data (for example an AssetFileDescriptor) by
 * resource id.
 */
public interface DataProvider {
    Class getDataClass();

    Object loadResource(int resourceId, Resources.Theme theme, Resources resources);

    void closeResource(Object data) throws java.io.IOException;
}
