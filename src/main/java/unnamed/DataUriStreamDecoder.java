/*
 * Implements Glide's DataUrlLoader.DataDecoder for InputStream. decode checks the URL's prefix,
 * comma and base64 marker in turn, then decodes everything after the first comma into an in-memory
 * stream. close closes that stream.
 */
package unnamed;

import android.util.Base64;

import com.bumptech.glide.load.model.DataUrlLoader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Turns a base64 "data:image" URI into a stream of its bytes (copy of the private decoder of
 * Glide's DataUrlLoader.StreamFactory).
 */
public final class DataUriStreamDecoder implements DataUrlLoader.DataDecoder<InputStream> {

    @Override
    public InputStream decode(String url) {
        if (!url.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        // The first comma splits header from payload, e.g. "data:image/png;base64,<payload>" has
        // the header "data:image/png;base64".
        int commaIndex = url.indexOf(',');
        if (commaIndex == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        // Only base64 payloads are read; the media type before ";base64" is not checked.
        String beforeComma = url.substring(0, commaIndex);
        if (!beforeComma.endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        // Base64.decode throws IllegalArgumentException on malformed input, so a bad payload fails
        // the same way as the checks above; the whole payload is held in memory.
        byte[] bytes = Base64.decode(url.substring(commaIndex + 1), Base64.DEFAULT);
        return new ByteArrayInputStream(bytes);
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
