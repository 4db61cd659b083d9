/*
 * Keeps three parallel arrays that add appends to at index tail, growing all three together so
 * index i of each describes the same extra hit.
 */
package unnamed;

/**
 * The extra hits one note expands into (flam grace note, double, triplet): head is the note's hit
 * type (0 none, 2 expanded, otherwise the raw type), and entries 0..tail-1 hold each extra hit's
 * type, delay in ms (negative = earlier) and voice (-1 = the note's own voice).
 */
public final class SpikeBuffer {
    public int head;
    public int tail;
    public int[] types = new int[4];
    public int[] delays = new int[4];
    public int[] voiceIndexes = new int[4];

    public void add(int type, int delay, int voice) {
        // With the starting length of 4, the fifth add doubles each array to 8; copyOf keeps
        // entries 0..3.
        if (tail == types.length) {
            types = java.util.Arrays.copyOf(types, tail * 2);
            delays = java.util.Arrays.copyOf(delays, tail * 2);
            voiceIndexes = java.util.Arrays.copyOf(voiceIndexes, tail * 2);
        }
        types[tail] = type;
        delays[tail] = delay;
        voiceIndexes[tail] = voice;
        tail++;
    }

    // Used as a queue (SpikeScheduler parks a voice): drops the first entry; once empty both
    // indexes go back to 0.
    public void removeFirst() {
        // head never passes tail. With head 2 and tail 3, one call makes head 3, equal to tail, so
        // both reset to 0 and the next add writes at 0 again.
        head = head < tail ? head + 1 : tail;
        if (head == tail) {
            head = 0;
            tail = 0;
        }
    }
}
