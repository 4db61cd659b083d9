/*
 * Turns bytes into two characters each, drawn from a 16-character alphabet, and turns character
 * pairs back into bytes. The constructor fills a 512-slot lookup table once, so encoding needs two
 * array reads per byte. Decoding instead asks the alphabet for each character's index and packs
 * two indexes into one byte.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzguk;
import com.google.android.gms.internal.ads.zzhaf;
import com.google.android.gms.internal.ads.zzhah;

import java.io.IOException;

public final class HexEncoding extends BaseEncoding {
    /**
     * Slot i holds the high-nibble character of byte value i, and slot i|256 holds its low-nibble
     * character; e.g. 0xAB puts chars[10] in slot 171 and chars[11] in slot 427.
     */
    public final char[] hexDigits = new char[512];

    public HexEncoding(Alphabet alphabet) {
        super(alphabet, null);
        zzguk.a(alphabet.chars.length == 16);
        for (int i = 0; i < 256; i++) {
            char[] digits = this.hexDigits;
            char[] chars = alphabet.chars;
            digits[i] = chars[i >>> 4];
            digits[i | 256] = chars[i & 15];
        }
    }

    @Override
    public final void encodeTo(StringBuilder builder, byte[] bytes, int length) throws IOException {
        zzguk.k(0, length, bytes.length);
        for (int i = 0; i < length; i++) {
            // Masking lifts negative bytes into 0..255 (e.g. -1 becomes 255), so the value can
            // index the first half of the table.
            int value = bytes[i] & 255;
            builder.append(this.hexDigits[value]);
            builder.append(this.hexDigits[value | 256]);
        }
    }

    @Override
    public final int decodeTo(byte[] target, CharSequence chars) throws zzhaf {
        if (chars.length() % 2 == 1) {
            int length = chars.length();
            throw new zzhaf(ExceptionUtil.appendLength(length, "Invalid input length ", new StringBuilder(String.valueOf(length).length() + 21)));
        }
        int written = 0;
        for (int i = 0; i < chars.length(); i += 2) {
            char charAt = chars.charAt(i);
            Alphabet alphabet = this.alphabet;
            // The first character of each pair supplies the high four bits; target needs room for
            // length / 2 bytes, so two characters write one byte.
            target[written] = (byte) ((alphabet.indexOf(charAt) << 4) | alphabet.indexOf(chars.charAt(i + 1)));
            written++;
        }
        return written;
    }

    @Override
    public final zzhah withConfig(Alphabet alphabet, Character ch) {
        return new HexEncoding(alphabet);
    }
}
