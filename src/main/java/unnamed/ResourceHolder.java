/*
 * open returns the data for the id with the given theme and resources. close releases that same
 * object and may throw IOException.
 */
package unnamed;

import android.content.res.Resources;

import java.io.IOException;

/**
 * Opens an Android resource by id as one kind of data (a stream, a file descriptor...) and closes
 * it again. getDataClass names that kind.
 */
public interface ResourceHolder {
    Class getDataClass();

    Object open(int id, Resources.Theme theme, Resources resources);

    void close(Object resource) throws IOException;
}
