/*
 * An InputStream with no content: every read reports end of stream, and transferTo goes through
 * the desugared library helper.
 */
package unnamed;

import j$.io.DesugarInputStream;
import j$.io.InputStreamRetargetInterface;

import java.io.InputStream;
import java.io.OutputStream;

public final class EmptyInputStream extends InputStream implements InputStreamRetargetInterface {
    @Override
    public final int read() {
        return -1;
    }

    @Override
    public long transferTo(OutputStream stream) {
        return DesugarInputStream.transferTo(this, stream);
    }
}
