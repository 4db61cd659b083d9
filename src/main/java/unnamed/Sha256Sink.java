/*
 * Hashes bytes with SHA-256 on their way to the delegate sink: write digests the first byteCount
 * bytes of the source before forwarding them. hash() returns the digest of everything written so
 * far and resets it.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

public final class Sha256Sink extends ForwardingSink {
    public final MessageDigest digest;

    public Sha256Sink(Sink delegate) throws NoSuchAlgorithmException {
        super(delegate);
        MessageDigest d = MessageDigest.getInstance("SHA-256");
        this.digest = Objects.requireNonNull(d);
    }

    @Override
    public void write(Buffer source, long byteCount) {
        SegmentUtil.checkOffsetAndCount(source.size, 0, byteCount);
        Segment s = source.head;
        Objects.requireNonNull(s);
        long rem = byteCount;
        // Walks the segments, taking at most each segment's readable span: 10 bytes over segments
        // of 6 and 8 take 6, then 4.
        while (rem > 0) {
            int l = (int) Math.min(rem, s.limit - s.pos);
            digest.update(s.data, s.pos, l);
            rem -= l;
            s = s.next;
            Objects.requireNonNull(s);
        }
        delegate.write(source, byteCount);
    }

    public PathString hash() {
        return new PathString(Objects.requireNonNull(digest.digest()));
    }
}
