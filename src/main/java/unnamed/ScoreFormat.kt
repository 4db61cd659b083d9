// The ABC note text of a pattern, built from the functions that the first commit holds in
// ViewDragCallback.kt's companion (parseAbcString, buildAbcString, appendArticulation, noteToAbc),
// under the names that NoteGridModel and MetronomeIAPApplication call.
package unnamed

import java.util.Locale

object ScoreFormat {
    /**
     * Parses one note at i: optional '^' or '_' accidentals, a letter from CDEFGAB in either
     * case, then octave marks. Returns the count of characters read, or 0 when the text is
     * malformed. For "^^c'" it adds the note parsed from "C#6" and returns 4.
     */
    @JvmStatic
    public fun parseAbcNote(
        i: Int,
        str: String,
        mutableList: ArrayList<NoteEvent>
    ): Int {
        var pos = i
        // The net accidental count: each '^' adds one and each '_' subtracts one, so "__^" ends at
        // -1, a flat.
        var length = 0
        // Accidentals are netted, so "^_" cancels to a natural.
        while (pos < str.length) {
            val charAt = str[pos]
            if (charAt == '^') {
                length++
            } else {
                if (charAt != '_') break
                length--
            }
            pos++
        }
        // Text that ends after only accidentals, such as "^^", takes the else branch below.
        if (pos < str.length) {
            val noteChar = str[pos].toString()
            // Locale.US keeps upper-casing independent of the device language.
            val upperCase = noteChar.uppercase(Locale.US)
            if (!"CDEFGAB".contains(upperCase)) {
                // On this path nothing is added to mutableList.
                BitstreamUtil.throwIllegalState("Bad abc: ".plus(str))
                return 0
            }

            // a lower-case note letter is one octave higher
            var octave = if (upperCase != noteChar) 5 else 4
            // The pre-increment steps past the note letter. Each ''' then raises and each ','
            // lowers the octave by one.
            loop1@ while (++pos < str.length) {
                // The loop exits on the first character that is neither ''' nor ',', leaving pos
                // on it, for example on the next note.
                when (str[pos]) {
                    '\'' -> octave++
                    ',' -> octave--
                    else -> break@loop1
                }
            }
            // Octaves outside 0..9 are rejected. For example "C,,,,," gives 4 - 5 = -1.
            if (octave < 0 || octave > 9) {
                BitstreamUtil.throwIllegalState("Bad abc: ".plus(str))
                return 0
            }

            // Only the sign of the net count is kept, so "^^" yields a single "#".
            val sharpOrBemol = when {
                length > 0 -> "#"
                length < 0 -> "b"
                else -> ""
            }
            // The note is rebuilt as text such as "C#6" or "Bb3" for NoteEvent.parse, so that
            // parser sees at most one sign.
            mutableList.add(NoteEvent.parse("$upperCase$sharpOrBemol$octave"))
        } else {
            BitstreamUtil.throwIllegalState("Bad abc: ".plus(str))
            return 0
        }
        // The count includes accidentals and octave marks, so the caller can advance by it.
        return pos - i
    }

    /**
     * Each pass adds one step to pm. A step is a list of notes plus a parallel list of
     * articulations, one per note. "[+C!E]zG" gives C4 and E4 with GHOST and ACCENT, then two
     * empty lists for the rest, then G4 with NORMAL.
     */
    @JvmStatic
    public fun parse(pm: CheckableIconController, str: String) {
        // On well-formed text every pass advances i by at least one character, so the loop ends.
        // "[]" as well as 'z' yields an empty step.
        var i = 0
        while (i < str.length) {
            val emptyList = ArrayList<NoteEvent>()
            val emptyList2 = ArrayList<Mode>()
            when (str[i]) {
                '[' -> {
                    i++
                    while (i < str.length && str[i] != ']') {
                        val c = getArticulationAt(i, str)
                        // The symbol is skipped only when getArticulationAt recognised it, so
                        // parseAbcNote starts at the accidental or letter.
                        if (c != Mode.NORMAL) {
                            ++i
                        }
                        val consumed = parseAbcNote(i, str, emptyList)
                        emptyList2.add(c)
                        i += consumed
                    }
                    // A '[' with no closing ']' is malformed.
                    if (i >= str.length) {
                        // "[CE" ends here, and its step is never added.
                        BitstreamUtil.throwIllegalState("Bad abc: ".plus(str))
                        return
                    }
                    // Skips the closing ']'.
                    i++
                }
                'z' -> i++
                else -> {
                    // Outside brackets the step holds a single note, with the same symbol handling
                    // as inside.
                    val c2 = getArticulationAt(i, str)
                    if (c2 != Mode.NORMAL) {
                        ++i
                    }
                    val consumed2 = parseAbcNote(i, str, emptyList)
                    emptyList2.add(c2)
                    i += consumed2
                }
            }
            // notes and articulations grow together, so one index names the same step in both.
            pm.pitchRows.add(emptyList)
            pm.typeRows.add(emptyList2)
        }
    }

    /**
     * Writes one token per step of pm.pitchRows: 'z' for an empty step, brackets for two or more
     * notes, and a bare note for one. Only pm.pitchRows is read.
     */
    @JvmStatic
    public fun format(pm: CheckableIconController): String {
        // formatNote writes no articulation symbol, so parsing this output gives NORMAL for every
        // note, whatever pm.typeRows held.
        val builder = StringBuilder()
        for (it in pm.pitchRows) {
            // Each step is read as a raw list, so its elements are cast to NoteEvent one by one.
            val chord = it as List<*>
            if (chord.isEmpty()) {
                // parse reads 'z' back as an empty step.
                builder.append('z')
            } else if (chord.size > 1) {
                // Two or more notes are bracketed, matching how parse reads a '[' group as one
                // step.
                builder.append('[')
                for (nt in chord) {
                    builder.append(formatNote(nt as NoteEvent))
                }
                builder.append(']')
            } else {
                // A single note is written without brackets, so parse reads it through its else
                // branch.
                builder.append(formatNote(chord[0] as NoteEvent))
            }
        }
        return builder.toString()
    }

    @JvmStatic
    public fun appendType(builder: StringBuilder, articulation: Mode) {
        // These symbols must match the symbols read by getArticulationAt. OFF and NORMAL write
        // nothing.
        when (articulation) {
            Mode.GHOST -> builder.append('+')
            Mode.ACCENT -> builder.append('!')
            // '@' maps back to FLAM through the else branch of getArticulationAt.
            Mode.FLAM -> builder.append('@')
            Mode.TRIPLET -> builder.append('*')
            Mode.DOUBLE -> builder.append('&')
            else -> {}
        }
    }

    /**
     * A symbol counts only when the next character starts a note, meaning an accidental or a
     * note letter in either case. Otherwise NORMAL is returned and the caller does not skip
     * the symbol.
     */
    @JvmStatic
    public fun getArticulationAt(end: Int, str: String): Mode {
        if (end < str.length) {
            val charAt = str[end]
            if (charAt == '+' || charAt == '!' || charAt == '@' || charAt == '*' || charAt == '&') {
                val next = end + 1
                // A symbol at the very end of the string has no following note, so it yields
                // NORMAL.
                if (next < str.length) {
                    val nextChar = str[next]
                    // uppercaseChar lets lower-case letters count, so "!c" is ACCENT while "!z"
                    // and "!!" are NORMAL.
                    if (nextChar == '^' || nextChar == '_' || "CDEFGAB".indexOf(nextChar.uppercaseChar()) >= 0) {
                        // else covers only '@', since the outer check admits only these five
                        // symbols.
                        return when (charAt) {
                            '+' -> Mode.GHOST
                            '!' -> Mode.ACCENT
                            '*' -> Mode.TRIPLET
                            '&' -> Mode.DOUBLE
                            else -> Mode.FLAM
                        }
                    }
                }
            }
        }
        return Mode.NORMAL
    }

    /**
     * Octave 4 is an upper-case letter and octave 5 a lower-case one. Each octave below 4 adds
     * ',' and each above 5 adds '''. For pitch symbol C, octave 2 gives "C,," and octave 6
     * gives "c'".
     */
    @JvmStatic
    public fun formatNote(yg: NoteEvent): String {
        // Writes the accidental, then the letter, then the octave marks, the order in which
        // parseAbcNote reads them.
        val builder = StringBuilder()
        val accidental = yg.accidental
        val octave = yg.octave
        // Any non-zero accidental writes a single sign, which parseAbcNote reads back as one
        // step.
        if (accidental != 0) {
            builder.append(if (accidental < 0) '_' else '^')
        }
        // Octave 5 and above use the lower-case letter; octave 7, for example, gives the
        // lower-case letter plus two ''' marks.
        var fileOut = yg.letter.symbol.toString()
        if (octave > 4) {
            fileOut = fileOut.lowercase(Locale.US)
        }
        builder.append(fileOut)
        // This range is empty for octave 4 and above.
        for (step in octave until 4) {
            builder.append(',')
        }
        // 6..octave is empty for octave 5 and below, so octave 5 is the bare lower-case letter.
        for (step in 6..octave) {
            builder.append('\'')
        }
        return builder.toString()
    }
}
