/*
 * Implements HKDF extract and expand using javax.crypto.Mac with the suite's HMAC name. The
 * pseudorandom key from extract is the key for expand. Each method gets a new Mac instance, so one
 * context can be shared between calls.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HKDF of an HPKE suite: extract and expand with the suite's HMAC (hashAlgorithm, for example
 * HmacSHA256), and the suite's KEM id.
 */
public class HpkeContext {
    public final String hashAlgorithm;
    public final byte[] kemId;

    public HpkeContext(String hashAlgorithm, byte[] kemId) {
        this.hashAlgorithm = hashAlgorithm;
        this.kemId = kemId;
    }

    public byte[] getKemId() {
        return kemId;
    }

    // A null or empty salt is a block of zeros as long as the MAC output.
    public byte[] extract(byte[] ikm, byte[] salt) throws java.security.NoSuchAlgorithmException, java.security.InvalidKeyException {
        Mac mac = Mac.getInstance(hashAlgorithm);
        if (salt == null || salt.length == 0) {
            // getMacLength gives the zero salt's size, for example 32 bytes for HmacSHA256.
            salt = new byte[mac.getMacLength()];
        }
        mac.init(new SecretKeySpec(salt, hashAlgorithm));
        // The pseudorandom key returned here is one MAC output long, and expand takes it as prk.
        return mac.doFinal(ikm);
    }

    public byte[] expand(byte[] prk, int length, byte[] info) throws java.security.NoSuchAlgorithmException, java.security.InvalidKeyException {
        Mac mac = Mac.getInstance(hashAlgorithm);
        mac.init(new SecretKeySpec(prk, hashAlgorithm));
        byte[] result = new byte[length];
        // The first block is chained from an empty array; each later block is chained from the one
        // before it.
        byte[] block = new byte[0];
        int done = 0;
        for (int counter = 1; done < length; counter++) {
            // Each block is HMAC(prk, previous block ‖ info ‖ counter), with the counter starting
            // at 1. doFinal resets the Mac, so it keeps the prk key for the next round.
            mac.update(block);
            mac.update(info);
            mac.update((byte) counter);
            block = mac.doFinal();
            // For 42 bytes with a 32-byte MAC, block 1 supplies 32 bytes and block 2 only its
            // first 10.
            int n = Math.min(block.length, length - done);
            System.arraycopy(block, 0, result, done, n);
            done += n;
        }
        return result;
    }
}
