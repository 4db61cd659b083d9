/*
 * Derives a 32-byte subkey from a 32-byte key and a 16-byte input with the HChaCha20 function.
 * deriveSubkey packs both byte arrays into little-endian words. hChaCha20Block places those words
 * in a 16-word state after the four SIGMA words, and runRounds mixes that state in place through
 * quarterRound. The eight chosen output words are then unpacked back to bytes.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.Arrays;

/** @noinspection ALL*/
public abstract class ChaCha20 {

    /**
     * Sixteen constant bytes packed as four little-endian words, which fill state words 0 to 3.
     */
    public static final int[] SIGMA = bytesToInts(new byte[]{101, 120, 112, 97, 110, 100, 32, 51, 50, 45, 98, 121, 116, 101, 32, 107});

    public static byte[] deriveSubkey(byte[] key, byte[] input) {
        // The key must yield at least 8 words and the input at least 4, or the array accesses
        // below throw. The 8 result words become 32 bytes, with each word written low byte first.
        int[] subkey = hChaCha20Block(bytesToInts(key), bytesToInts(input));
        ByteBuffer buffer =
                ByteBuffer.allocate(subkey.length * Integer.BYTES).order(ByteOrder.LITTLE_ENDIAN);
        buffer.asIntBuffer().put(subkey);
        return buffer.array();
    }

    /**
     * For example, 32 bytes give 8 words. A length that is not a multiple of 4 calls Logger2.fail,
     * which throws IllegalArgumentException.
     */
    public static int[] bytesToInts(byte[] bArr) {
        if (bArr.length % 4 == 0) {
            IntBuffer asIntBuffer =
                    ByteBuffer.wrap(bArr).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
            int[] iArr = new int[asIntBuffer.remaining()];
            asIntBuffer.get(iArr);
            return iArr;
        }
        Logger2.fail("invalid input length");
        return null;
    }

    public static int[] hChaCha20Block(int[] key, int[] inputWords) {
        int[] state = new int[16];

        // Initialize constants.
        System.arraycopy(SIGMA, 0, state, 0, SIGMA.length);
        // Initialize key
        System.arraycopy(key, 0, state, SIGMA.length, 8);
        // Initialize inputWords
        state[12] = inputWords[0];
        state[13] = inputWords[1];
        state[14] = inputWords[2];
        state[15] = inputWords[3];

        runRounds(state);
        // HChaCha20 skips the final addition of the input state;
        // the output is words 0..3 followed by words 12..15
        state[4] = state[12];
        state[5] = state[13];
        state[6] = state[14];
        state[7] = state[15];

        return Arrays.copyOf(state, 8);
    }

    public static void runRounds(int[] state) {
        // Ten passes of one column round plus one diagonal round give 20 rounds in total.
        for (int i = 0; i < 10; i++) {
            // Column round
            quarterRound(0, 4, 8, 12, state);
            quarterRound(1, 5, 9, 13, state);
            quarterRound(2, 6, 10, 14, state);
            quarterRound(3, 7, 11, 15, state);
            // Diagonal round
            quarterRound(0, 5, 10, 15, state);
            quarterRound(1, 6, 11, 12, state);
            quarterRound(2, 7, 8, 13, state);
            quarterRound(3, 4, 9, 14, state);
        }
    }

    public static void quarterRound(int a, int b, int c, int d, int[] x) {
        x[a] += x[b];
        x[d] ^= x[a];
        // Java uses only the low five bits of an int shift count, so >>> -16 shifts by 16 and the
        // pair forms a left rotation by 16. The same holds for 12, 8 and 7 below.
        x[d] = (x[d] << 16) | (x[d] >>> -16);
        x[c] += x[d];
        x[b] ^= x[c];
        x[b] = (x[b] << 12) | (x[b] >>> -12);
        x[a] += x[b];
        x[d] ^= x[a];
        x[d] = (x[d] << 8) | (x[d] >>> -8);
        x[c] += x[d];
        x[b] ^= x[c];
        x[b] = (x[b] << 7) | (x[b] >>> -7);
    }
}
