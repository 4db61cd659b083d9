package unnamed;

import java.security.MessageDigest;

/**
 * Updates a MessageDigest from key bytes and a value.
 */
public interface DigestUpdater {
  /**
   * @param keyBytes Key bytes to include in the digest.
   * @param value Value to include in the digest.
   * @param digest MessageDigest to update.
   */
  public void update(byte[] keyBytes, Object value, MessageDigest digest);
}
