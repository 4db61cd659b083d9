/*
 * Pairs a generator type with its raw 16-bit amount from a sound bank zone.
 */
package unnamed;

/** One generator of a sound bank zone: its type and its 16-bit amount as stored. */
public final class Generator {
    public final SoundFontGenerator type;
    public final int value;

    public Generator(SoundFontGenerator type, int value) {
        this.type = type;
        this.value = value;
    }

    /** The amount as a signed 16-bit number (tunings, attenuation, times). */
    public final int signedValue() {
        // The cast keeps only the low 16 bits and reads them as two's complement. For example,
        // 65535 becomes -1 and 0x8000 becomes -32768.
        return (short) value;
    }
}
