/*
 * Decodes run-length coded pixel lines into an int buffer and fills each run with one of the four
 * colours held in a. The helper a(int, int) packs a four-bit alpha and a 24-bit colour into one
 * int.
 */
package unnamed;

import android.graphics.Rect;

import com.google.android.gms.internal.ads.zzet;

import java.util.Arrays;

public final class CueBuilder {
    public boolean d;
    public boolean e;
    public int[] f;
    public int g;
    public int h;
    public Rect i;
    public long b = -9223372036854775807L;
    public long c = -9223372036854775807L;
    /**
     * b reads this array with colour indices 0 to 3, taken from the low two bits of each code.
     */
    public final int[] a = new int[4];
    public int j = -1;
    public int k = -1;

    /**
     * Multiplying by 17 spreads alpha 0 to 15 over the top byte, so 15 gives 255 and 8 gives 136.
     * The colour keeps only its low 24 bits.
     */
    public static int a(int color, int alpha) {
        return ((alpha * 17) << 24) | (color & 16777215);
    }

    // Decodes every other line of run-length encoded pixels into the buffer.
    public final void b(zzet bits, boolean evenLines, Rect rect, int[] pixels) {
        // Lines are interleaved: with evenLines the first line is 0, otherwise 1, and each
        // finished line advances by two until height.
        int line = !evenLines ? 1 : 0;
        int width = rect.width();
        int offset = line * width;
        int height = rect.height();
        while (true) {
            int x = 0;
            while (true) {
                int threshold = 1;
                int value = 0;
                int colorIndex;
                int runLength;
                // A code is read nibble by nibble until it reaches the current threshold.
                while (true) {
                    // The threshold goes 1, 4, 16, 64, 256, so a code is one to four nibbles long.
                    // For example, nibbles 2 then 5 give 0x25 = 37, which is at least 16, so the
                    // colour is 37 & 3 = 1 and the run is 37 >> 2 = 9. A code below 4 runs to the
                    // end of the line.
                    if (value >= threshold || threshold > 64) {
                        colorIndex = value & 3;
                        runLength = value < 4 ? width : value >> 2;
                        break;
                    }
                    // When b() returns less than 4, decoding stops and the rest of the buffer
                    // keeps its contents.
                    if (bits.b() < 4) {
                        colorIndex = -1;
                        runLength = 0;
                        break;
                    }
                    value = (value << 4) | bits.h(4);
                    threshold <<= 2;
                }
                if (colorIndex == -1) {
                    return;
                }
                // Runs are clipped to what remains of the line, so a long run never spills into
                // the next line.
                int count = Math.min(runLength, width - x);
                if (count > 0) {
                    int end = offset + count;
                    Arrays.fill(pixels, offset, end, this.a[colorIndex]);
                    x += count;
                    offset = end;
                }
                if (x >= width) {
                    line += 2;
                    if (line >= height) {
                        return;
                    }
                    offset = line * width;
                    bits.k();
                    break;
                }
            }
        }
    }
}
