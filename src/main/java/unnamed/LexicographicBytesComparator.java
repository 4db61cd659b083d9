/*
 * Orders byte arrays by comparing their bytes as unsigned values, position by position. When one
 * array is a prefix of the other, the shorter one comes first.
 */
package unnamed;

import java.util.Comparator;

public enum LexicographicBytesComparator implements Comparator {
    INSTANCE;

    @Override
    public final int compare(Object first, Object second) {
        byte[] left = (byte[]) first;
        byte[] right = (byte[]) second;
        int min = Math.min(left.length, right.length);
        for (int i = 0; i < min; i++) {
            // Masking makes 0x80 count as 128 rather than -128, so [0x80] sorts after [0x01].
            int leftByte = left[i] & 0xff;
            int rightByte = right[i] & 0xff;
            if (leftByte != rightByte) {
                return leftByte - rightByte;
            }
        }
        // When the common prefix is equal, length decides: [1, 2] against [1, 2, 3] gives -1.
        return left.length - right.length;
    }

    public final String toString() {
        return "UnsignedBytes.lexicographicalComparator() (pure Java version)";
    }

    LexicographicBytesComparator() {
    }
}
