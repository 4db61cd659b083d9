/*
 * Five default percentages, plus keys formed by appending the index; for example, key(2) is
 * "tempoPercentages2".
 */
package unnamed;

/**
 * The tempo percentages screen's defaults and preference keys.
 */
public final class TempoPercentages {
    // Slower practice tempos first, the full tempo last.
    public static final int[] DEFAULTS = {50, 60, 70, 80, 100};

    private TempoPercentages() {
    }

    public static String key(int index) {
        return "tempoPercentages" + index;
    }
}
