/*
 * Stateless static helpers. Slot numbers map to array positions one to one.
 */
package unnamed;

/**
 * The fixed mixer slots (MixerState.first): indexRange(n) lists them in storage order and
 * slotIndex gives a slot's place in the array. withSuffix completes export file names.
 */
public final class SlotUtils {

    private SlotUtils() {
    }

    public static int[] indexRange(int count) {
        // count must not be negative. indexRange(3) gives {0, 1, 2}, and 0 gives an empty array.
        int[] slots = new int[count];
        for (int i = 0; i < count; i++) {
            slots[i] = i;
        }
        return slots;
    }

    public static int slotIndex(int slot) {
        return slot;
    }

    /** name with the suffix (".m4a") added unless it already ends with it. */
    public static String withSuffix(String name, String suffix) {
        // e.g. ("take", ".m4a") gives "take.m4a". The check is case-sensitive.
        return name.endsWith(suffix) ? name : name + suffix;
    }
}
