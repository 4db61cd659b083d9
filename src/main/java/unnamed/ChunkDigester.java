/*
 * Feeds a byte range into several message digests and reports the total length.
 */
package unnamed;

import java.io.IOException;
import java.security.MessageDigest;

public interface ChunkDigester {
    void updateDigests(MessageDigest[] digests, long start, int len) throws IOException;

    long getTotalLength();
}
