/*
 * Models a written note and computes its pitch number once, in the constructor, so both parse and
 * fromMidi end in the same place. parse reads text letter first, fromMidi splits a number into
 * octave and semitone, and toString writes accidentals as ^ and _.
 */
package unnamed;

/**
 * One written note: letter, accidental (-1 flat, 0 natural, 1 sharp) and octave, with its pitch.
 * Octave 4 holds middle C (MIDI 60).
 */
public final class NoteEvent {
    public enum Letter {
        C('C', 0), D('D', 2), E('E', 4), F('F', 5), G('G', 7), A('A', 9), B('B', 11);

        public final char symbol;
        public final int semitone;

        Letter(char symbol, int semitone) {
            this.symbol = symbol;
            this.semitone = semitone;
        }

        public static Letter of(char symbol) {
            for (Letter letter : values()) {
                // Matching upper-cases the input, so 'c' and 'C' both give C.
                if (letter.symbol == Character.toUpperCase(symbol)) {
                    return letter;
                }
            }
            throw new IllegalArgumentException("Not a note letter: " + symbol);
        }
    }

    public final Letter letter;
    public final int accidental;
    public final int octave;
    public final PitchClass pitch;

    public NoteEvent(Letter letter, int accidental, int octave) {
        this.letter = letter;
        this.accidental = accidental;
        this.octave = octave;
        // Example: C#4 gives (4 + 1) * 12 + 0 + 1 = 61; Cb4 gives 59, the same pitch as B3.
        this.pitch = new PitchClass((octave + 1) * 12 + letter.semitone + accidental);
    }

    /**
     * Reads letter, an optional '#' (sharp) or 'b' (flat) and octave, e.g. "C4" or "C#6", the
     * form that ScoreFormat.parseAbcNote builds.
     */
    public static NoteEvent parse(String text) {
        // The text needs at least two characters; a lone letter makes charAt(1) throw.
        Letter letter = Letter.of(text.charAt(0));
        int i = 1;
        int accidental = 0;
        if (text.charAt(i) == '#') {
            accidental = 1;
            i++;
        } else if (text.charAt(i) == 'b') {
            accidental = -1;
            i++;
        }
        int octave = Integer.parseInt(text.substring(i));
        return new NoteEvent(letter, accidental, octave);
    }

    // Black keys are spelled as sharps.
    public static NoteEvent fromMidi(int midi) {
        // floorDiv and floorMod keep negative numbers in range: -1 gives octave -2 and semitone
        // 11, a B.
        int octave = Math.floorDiv(midi, 12) - 1;
        int semitone = Math.floorMod(midi, 12);
        for (Letter letter : Letter.values()) {
            if (letter.semitone == semitone) {
                return new NoteEvent(letter, 0, octave);
            }
        }
        // A semitone without a letter is a black key, and the semitone below it always has a
        // letter, so 61 (semitone 1) becomes C sharp in octave 4.
        return new NoteEvent(Letter.of(semitoneLetter(semitone - 1)), 1, octave);
    }

    private static char semitoneLetter(int semitone) {
        for (Letter letter : Letter.values()) {
            if (letter.semitone == semitone) {
                return letter.symbol;
            }
        }
        // Fallback only; fromMidi asks just for semitones 0, 2, 5, 7 and 9, which all have
        // letters.
        return 'C';
    }

    @Override
    public String toString() {
        // Sharps print as '^' and flats as '_', so fromMidi(61) prints "^C4", a form parse does
        // not read.
        return (accidental > 0 ? "^" : accidental < 0 ? "_" : "") + letter.symbol + octave;
    }
}
