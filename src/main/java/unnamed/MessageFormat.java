/*
 * Parses stored pattern text into a MediaLayerInfo and provides a small string-joining helper.
 * Neither keeps any state.
 */
package unnamed;

/**
 * Reads a stored beat pattern string.
 */
public final class MessageFormat {
    private MessageFormat() {
    }

    /**
     * A string starting with '2' to '5' is a grid pattern (NoteGridModel). Anything else is the
     * legacy accent string, one letter per beat: 'M' muted, 'E' emphasised, any other letter a
     * regular beat; beats past the string stay regular. No string is the meter's fresh pattern.
     */
    public static MediaLayerInfo createPattern(int width, int height, String text) {
        if (text == null) {
            return PresetControls.newPattern(width, height);
        }
        // The choice rests on the first character alone. An empty string falls through to the
        // accent path.
        if (text.length() > 0 && text.charAt(0) >= '2' && text.charAt(0) <= '5') {
            return new NoteGridModel(text, width, height);
        }
        BeatPattern pattern = new BeatPattern(width, height);
        // The loop stops at whichever is shorter, text or beatAccents, so extra letters are
        // ignored. Example: "EMX" gives accents 2, 0, 1.
        for (int i = 0; i < text.length() && i < pattern.beatAccents.length; i++) {
            char symbol = text.charAt(i);
            pattern.beatAccents[i] = symbol == 'M' ? 0 : symbol == 'E' ? 2 : 1;
        }
        return pattern;
    }

    // Appends the parts to sb and returns the whole text.
    public static String concat(StringBuilder sb, String... parts) {
        // sb is not cleared first, so text already in it becomes part of the result, and sb keeps
        // the appended parts afterwards.
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
