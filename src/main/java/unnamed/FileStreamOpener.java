/*
 * Glide FileOpener for InputStream data. open returns a new FileInputStream, close closes the
 * stream, and the data class tells Glide what the fetcher produces.
 */
package unnamed;

import com.bumptech.glide.load.model.FileLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens a file model as a stream (copy of the private opener of Glide's FileLoader.StreamFactory).
 */
public final class FileStreamOpener implements FileLoader.FileOpener<InputStream> {

    @Override
    public InputStream open(File file) throws FileNotFoundException {
        // A file that is missing or cannot be read throws FileNotFoundException, which
        // FileDataFetcher reports as a load failure.
        return new FileInputStream(file);
    }

    @Override
    public void close(InputStream inputStream) throws IOException {
        inputStream.close();
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }
}
