/*
 * Keeps a growable VoiceState array together with a mix buffer slot. add appends at size and
 * doubles the array when it is full, so the length is always the starting length times a power of
 * two.
 */
package unnamed;

/**
 * SpikeScheduler's voices (voices: a VoiceState[] that grows by doubling, size in use) and the
 * shared buffer (mixBuffer, an AudioBuffer) each voice renders into before it is mixed.
 */
public final class VoiceTable {
    public final char tag;
    public Object voices;
    public Object mixBuffer;
    public int size;

    public VoiceTable(char tag, int capacity) {
        this.tag = tag;
        // At least one slot is needed, because doubling a zero-length array would leave it at zero
        // and add would then fail.
        this.voices = new VoiceState[Math.max(1, capacity)];
    }

    public final void add(VoiceState voice) {
        VoiceState[] current = (VoiceState[]) voices;
        // When full, the voices move into an array twice as long before the store; for example, 4
        // slots become 8.
        if (size >= current.length) {
            VoiceState[] grown = new VoiceState[current.length * 2];
            System.arraycopy(current, 0, grown, 0, current.length);
            voices = grown;
            current = grown;
        }
        current[size++] = voice;
    }
}
