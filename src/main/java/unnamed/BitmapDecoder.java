/*
 * Callers must handle two failures: a bad length and undecodable bytes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

/**
 * Decodes the first `length` bytes of `data` with BitmapFactory.
 */
public final class BitmapDecoder {
    private BitmapDecoder() {
    }

    public static Bitmap decode(int length, byte[] data) throws BitmapDecodeError, IOException {
        // length must lie between 0 and data.length; for example, 10 out of 8 bytes throws
        // IOException.
        if (length < 0 || length > data.length) {
            throw new IOException("length " + length + " outside the data (" + data.length + " bytes)");
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, length);
        // A null result means the bytes are not an image BitmapFactory can decode.
        if (bitmap == null) {
            throw new BitmapDecodeError("BitmapFactory returned null");
        }
        return bitmap;
    }
}
