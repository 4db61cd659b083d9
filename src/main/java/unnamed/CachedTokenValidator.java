/*
 * Decides whether a cached token has to be fetched again (a) and whether it can be used (b),
 * logging a separate numeric code for each outcome. Both methods reject a null or default-instance
 * token, and also reject one whose six-byte header does not match zzavo.a(). On top of that, a
 * asks for a refetch when the time left is no more than maxAgeMillis.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzavo;
import com.google.android.gms.internal.ads.zzggt;
import com.google.android.gms.internal.ads.zzgpx;
import com.google.android.gms.internal.ads.zzgrh;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Validates cached tokens.
 */
public final class CachedTokenValidator implements zzgpx {

  /**
   * A little-endian short (two bytes) followed by an int (four bytes).
   */
  private static final int HEADER_LENGTH = 6;

  public final zzgrh logger;
  public final long maxAgeMillis;

  public CachedTokenValidator(zzgrh logger, long maxAgeMillis) {
    this.logger = logger;
    this.maxAgeMillis = maxAgeMillis;
  }

  // Returns true when the token is missing, malformed or close to expiry.
  @Override
  public final boolean a(zzggt token) {
    if (token == null || token.equals(zzggt.J())) {
      logger.b(20202);
      return true;
    }

    if (!hasExpectedHeader(token)) {
      logger.b(20205);
      return true;
    }

    // If token.E().F() is 10 000 ms ahead of now and maxAgeMillis is 60 000, then 10 000 <= 60 000
    // and a refetch is requested. A time already in the past gives a negative difference and also
    // triggers a refetch.
    long timeMillis = token.E().F() - System.currentTimeMillis();
    boolean shouldRefetch = timeMillis <= maxAgeMillis;

    if (shouldRefetch) {
      logger.b(20203);
    }

    return shouldRefetch;
  }

  // Returns true when the token is present and carries the expected header.
  @Override
  public final boolean b(zzggt token) {
    if (token == null || token.equals(zzggt.J())) {
      logger.b(20204);
      return false;
    }

    if (!hasExpectedHeader(token)) {
      this.logger.b(20206);
      return false;
    }

    return true;
  }

  public static boolean hasExpectedHeader(zzggt token) {
    int major = token.E().D().D();
    int minor = token.E().D().E();

    byte[] expectedHeader = zzavo.a();
    // For example, major 1 and minor 2 pack to the bytes 01 00 02 00 00 00, which must equal
    // zzavo.a() byte for byte.
    byte[] actualHeader =
        ByteBuffer.allocate(HEADER_LENGTH).order(ByteOrder.LITTLE_ENDIAN)
            .putShort((short) major).putInt(minor).array();

    return Arrays.equals(actualHeader, expectedHeader);
  }
}
