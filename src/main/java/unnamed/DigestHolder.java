/*
 * Wraps one MessageDigest, so each holder carries its own digest state.
 */
package unnamed;

import java.security.MessageDigest;

/**
 * Holds one MessageDigest, so a pool can hand out digests that keep their own state.
 */
public final class DigestHolder {
    public final MessageDigest messageDigest;

    public DigestHolder(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }
}
