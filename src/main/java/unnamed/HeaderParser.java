/*
 * A type and orientation reader used with Glide's image types. It works either from a stream or
 * from a ByteBuffer of the image's first bytes.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Reads an image's type and EXIF orientation from its first bytes. Streams must be reset by the
 * caller; -1 means no orientation found.
 */
public interface HeaderParser {
    ImageHeaderParser.ImageType getTypeFromStream(InputStream is) throws IOException;

    ImageHeaderParser.ImageType getTypeFromBuffer(ByteBuffer buffer) throws IOException;

    /**
     * The pool supplies temporary byte arrays for reading, so a buffer need not be allocated on
     * every call.
     */
    int getOrientation(InputStream is, BytePool byteArrayPool) throws IOException;
}
