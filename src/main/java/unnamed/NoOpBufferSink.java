/*
 * zzind subclass whose b(ByteBuffer) ignores every buffer; the constructor passes its string to
 * the superclass.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzind;

import java.nio.ByteBuffer;

public final class NoOpBufferSink extends zzind {
    @Override
    public final void b(ByteBuffer buffer) {
    }
    public NoOpBufferSink(String str) {
        super(str);
    }
}
