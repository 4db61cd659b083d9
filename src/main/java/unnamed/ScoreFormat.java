package unnamed;

import java.util.ArrayList;
import java.util.Locale;

/**
 * ABC-style note text for patterns. Each step is one slot: a note ("C", "c'", "^F,"), a chord in
 * brackets ("[CE]") or a rest ("z"). A trailing number repeats the slot's length, so "C2" is the
 * note then an empty slot. Strokes other than NORMAL are written in front of a note as a
 * decoration ("!accent!C"). Spaces and bar lines are ignored when reading.
 */
public final class ScoreFormat {
    private ScoreFormat() {
    }

    /**
     * Appends the slots read from body to the pattern. Text that is not note text throws
     * IllegalStateException; fractional lengths ("C/2") are not supported either.
     */
    public static void parse(CheckableIconController pattern, String body) {
        ArrayList pitchRows = pattern.pitchRows;
        ArrayList typeRows = pattern.typeRows;
        int i = 0;
        int n = body.length();
        Mode pending = Mode.NORMAL;
        while (i < n) {
            char c = body.charAt(i);
            if (Character.isWhitespace(c) || c == '|' || c == ':') {
                i++;
                continue;
            }
            ArrayList notes = new ArrayList();
            ArrayList types = new ArrayList();
            if (c == '!') {
                int end = body.indexOf('!', i + 1);
                if (end < 0) {
                    throw new IllegalStateException("Unclosed decoration at " + i);
                }
                pending = strokeOf(body.substring(i + 1, end));
                i = end + 1;
                continue;
            } else if (c == 'z' || c == 'x') {
                i++;
            } else if (c == '[') {
                i++;
                Mode stroke = pending;
                while (i < n && body.charAt(i) != ']') {
                    char d = body.charAt(i);
                    if (d == '!') {
                        int end = body.indexOf('!', i + 1);
                        if (end < 0) {
                            throw new IllegalStateException("Unclosed decoration at " + i);
                        }
                        stroke = strokeOf(body.substring(i + 1, end));
                        i = end + 1;
                        continue;
                    }
                    int[] next = new int[1];
                    notes.add(readNote(body, i, next));
                    types.add(stroke);
                    stroke = pending;
                    i = next[0];
                }
                if (i >= n) {
                    throw new IllegalStateException("Unclosed chord");
                }
                i++;
            } else {
                int[] next = new int[1];
                notes.add(readNote(body, i, next));
                types.add(pending);
                i = next[0];
            }
            pending = Mode.NORMAL;
            int length = 0;
            while (i < n && Character.isDigit(body.charAt(i))) {
                length = length * 10 + (body.charAt(i) - '0');
                i++;
            }
            if (i < n && body.charAt(i) == '/') {
                throw new IllegalStateException("Fractional lengths are not supported");
            }
            if (length == 0) {
                length = 1;
            }
            pitchRows.add(notes);
            typeRows.add(types);
            for (int k = 1; k < length; k++) {
                pitchRows.add(new ArrayList());
                typeRows.add(new ArrayList());
            }
        }
    }

    // Reads one note starting at i; next[0] receives the index after it.
    private static NoteEvent readNote(String body, int i, int[] next) {
        int n = body.length();
        int accidental = 0;
        while (i < n && (body.charAt(i) == '^' || body.charAt(i) == '_' || body.charAt(i) == '=')) {
            char a = body.charAt(i);
            accidental += a == '^' ? 1 : a == '_' ? -1 : 0;
            i++;
        }
        if (i >= n || "CDEFGABcdefgab".indexOf(body.charAt(i)) < 0) {
            throw new IllegalStateException("Note expected at " + i);
        }
        char letter = body.charAt(i++);
        int octave = Character.isLowerCase(letter) ? 5 : 4;
        while (i < n && (body.charAt(i) == '\'' || body.charAt(i) == ',')) {
            octave += body.charAt(i) == '\'' ? 1 : -1;
            i++;
        }
        next[0] = i;
        return new NoteEvent(NoteEvent.Letter.of(letter), Math.max(-1, Math.min(1, accidental)), octave);
    }

    private static Mode strokeOf(String name) {
        for (Mode mode : Mode.values()) {
            if (mode.name().toLowerCase(Locale.ROOT).equals(name)) {
                return mode;
            }
        }
        throw new IllegalStateException("Unknown decoration " + name);
    }

    // NORMAL (and OFF) add nothing.
    public static void appendType(StringBuilder builder, Mode type) {
        if (type != null && type != Mode.NORMAL && type != Mode.OFF) {
            builder.append('!').append(type.name().toLowerCase(Locale.ROOT)).append('!');
        }
    }

    public static String formatNote(NoteEvent note) {
        StringBuilder builder = new StringBuilder();
        if (note.accidental > 0) {
            builder.append('^');
        } else if (note.accidental < 0) {
            builder.append('_');
        }
        if (note.octave >= 5) {
            builder.append(Character.toLowerCase(note.letter.symbol));
            for (int o = 5; o < note.octave; o++) {
                builder.append('\'');
            }
        } else {
            builder.append(note.letter.symbol);
            for (int o = note.octave; o < 4; o++) {
                builder.append(',');
            }
        }
        return builder.toString();
    }

    /**
     * Plain body without strokes: one entry per slot, a space after each beat.
     */
    public static String format(CheckableIconController pattern) {
        StringBuilder builder = new StringBuilder();
        ArrayList pitchRows = pattern.pitchRows;
        for (int slot = 0; slot < pitchRows.size(); slot++) {
            ArrayList notes = (ArrayList) pitchRows.get(slot);
            if (notes.isEmpty()) {
                builder.append('z');
            } else if (notes.size() == 1) {
                builder.append(formatNote((NoteEvent) notes.get(0)));
            } else {
                builder.append('[');
                for (Object note : notes) {
                    builder.append(formatNote((NoteEvent) note));
                }
                builder.append(']');
            }
            if (pattern.steps > 0 && (slot + 1) % pattern.steps == 0 && slot + 1 < pitchRows.size()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }
}
