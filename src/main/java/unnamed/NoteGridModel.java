/*
 * Holds a rhythm pattern as a GridStore of per-voice byte rows, each cell holding a Mode code for
 * one beat and step, together with the Kit that defines the voices and an optional VariantType. It
 * converts both ways with a text form. The string constructor parses a marker, an optional variant
 * id and a score body into a CheckableIconController, and fillFromPattern copies that into the
 * grid. getName and toString go the other way: they build a pattern with toPattern and format it.
 * Other methods query the grid, resize it or rebuild it for another Kit; when the shape changes
 * the grid field is replaced by a new store, and several methods read it into a local first.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class NoteGridModel implements MediaLayerInfo {
    /**
     * Volatile; replaced as a whole on copy, resize or conversion. setLayer and convertTo address
     * a row as beat * steps + step, and fillFromPattern uses its slot index the same way.
     */
    public volatile GridStore grid;
    /**
     * Its instruments give the voice count and pitches; METRONOME_KIT switches voice indexing to
     * diatonic pitches counted from C4.
     */
    public Kit rhythm;
    /**
     * Left null by the no-argument constructor; getName writes the id only when the variant is
     * neither null nor DEFAULT.
     */
    public VariantType variant;

    /**
     * Creates a GridStore with the source's layer count, width and height, then copies the Mode
     * code of each cell into it as a byte.
     */
    public static GridStore copyOf(MediaLayerInfo source) {
        int beats = source.getWidth();
        int steps = source.getHeight();
        GridStore result = GridStore.create(source.getLayerCount(), beats, steps);
        for (int voice = 0; voice < source.getLayerCount(); voice++) {
            byte[] rowData = result.row(voice);
            for (int beat = 0; beat < beats; beat++) {
                for (int pos = 0; pos < steps; pos++) {
                    rowData[result.indexOf(beat, pos)] = (byte) source.getSampleInfo(voice, beat, pos).code;
                }
            }
        }
        return result;
    }

    /**
     * Leaves grid, rhythm and variant null, so copyFrom has to run before any method that reads
     * them.
     */
    public NoteGridModel() {
    }

    public NoteGridModel(int beats, int steps) {
        this.variant = VariantType.DEFAULT;
        this.rhythm = Kit.METRONOME_KIT;
        this.grid = GridStore.create(this.rhythm.instruments.size(), beats, steps);
    }

    /**
     * Copies the kit and every cell from any MediaLayerInfo; the variant is carried over only from
     * another NoteGridModel.
     */
    public NoteGridModel(MediaLayerInfo source) {
        this.variant = VariantType.DEFAULT;
        this.rhythm = source.getTimingInfo();
        this.grid = copyOf(source);
        if (source instanceof NoteGridModel) {
            this.variant = ((NoteGridModel) source).variant;
        }
    }

    /**
     * Unlike the copying constructor, this resets the variant to DEFAULT when the source is not a
     * NoteGridModel.
     */
    public void copyFrom(MediaLayerInfo source) {
        this.rhythm = source.getTimingInfo();
        this.variant = source instanceof NoteGridModel ? ((NoteGridModel) source).variant : VariantType.DEFAULT;
        this.grid = copyOf(source);
    }

    /**
     * Parses the text that getName produces. Markers '2' and '3' are followed directly by the
     * body. '4' and '5' are followed by a variant id that ends at ';'. '3', '4' and '5' select the
     * drum kit. Any other marker, or an empty string, leaves an empty metronome grid of beats by
     * steps.
     */
    public NoteGridModel(String cipher, int beats, int steps) {
        this.variant = VariantType.DEFAULT;
        this.rhythm = Kit.METRONOME_KIT;
        CheckableIconController pattern = new CheckableIconController(beats, steps);
        if (cipher.length() > 0) {
            char marker = cipher.charAt(0);
            if (marker == '3' || marker == '4' || marker == '5') {
                this.rhythm = Kit.DRUMKIT;
            }
            if (marker != '2' && marker != '3') {
                if (marker == '4' || marker == '5') {
                    // A body that throws while being read stops the parse, but whatever the
                    // pattern holds by then is still written into the grid below.
                    try {
                        int separator = cipher.indexOf(';');
                        // Without a ';' nothing is parsed at all. With the ';' directly after the
                        // marker, as in "4;...", the id is empty, so parseInt throws and the model
                        // keeps DRUMKIT with the DEFAULT variant.
                        if (separator >= 1) {
                            try {
                                int ordinal = Integer.parseInt(cipher.substring(1, separator));
                                // An id that matches no registered variant selects FALLBACK, and
                                // the kit becomes that variant's sequence; e.g. "512;..." looks up
                                // id 12.
                                VariantType parsed = VariantType.FALLBACK;
                                Iterator iterator = VariantRegistry.INSTANCE.variants.iterator();
                                while (iterator.hasNext()) {
                                    VariantType candidate = (VariantType) iterator.next();
                                    if (ordinal == candidate.id) {
                                        parsed = candidate;
                                        break;
                                    }
                                }
                                this.variant = parsed;
                                this.rhythm = parsed.sequence;
                            } catch (NumberFormatException e) {
                                // an unreadable variant id keeps the current variant
                            }
                            ScoreFormat.parse(pattern, cipher.substring(separator + 1));
                        }
                    } catch (IllegalStateException | IndexOutOfBoundsException e) {
                    }
                }
            } else {
                try {
                    ScoreFormat.parse(pattern, cipher.substring(1));
                } catch (IllegalStateException | IndexOutOfBoundsException e2) {
                }
            }
        }
        // The grid is created only after the kit is settled, so its voice count matches that kit;
        // fillFromPattern may still grow it.
        this.grid = GridStore.create(this.rhythm.instruments.size(), beats, steps);
        fillFromPattern(pattern);
    }

    /**
     * Metronome grids count every stored voice. Other kits ignore rows beyond their instrument
     * list, so 12 rows with a 10-instrument kit count as 10.
     */
    public int countVoices(GridStore g) {
        if (this.rhythm == Kit.METRONOME_KIT) {
            return ((ArrayList) g.voices).size();
        }
        return Math.min(((ArrayList) g.voices).size(), this.rhythm.instruments.size());
    }

    @Override
    public int getWidth() {
        return this.grid.beats;
    }

    @Override
    public int getHeight() {
        return this.grid.steps;
    }

    @Override
    public int getLayerCount() {
        return this.rhythm.instruments.size();
    }

    /**
     * The argument is checked against beats, so it acts as a 1-based beat number. The method
     * returns 2 if the kit's primary voice is set on that beat's first step, 1 if only the
     * secondary voice is, and 0 otherwise; an out-of-range value returns 1. Both fields are read
     * once so that the two checks see the same kit and grid.
     */
    @Override
    public int getBitrateAt(int voice) {
        Kit snapshot = this.rhythm;
        GridStore snapshotGrid = this.grid;
        if (voice < 1 || voice > snapshotGrid.beats) {
            return 1;
        }
        if (snapshotGrid.isSet(snapshot.primaryIndex, voice - 1, 0)) {
            return 2;
        }
        if (snapshotGrid.isSet(snapshot.secondaryIndex, voice - 1, 0)) {
            return 1;
        }
        return 0;
    }

    @Override
    public Mode getSampleInfo(int voice, int beat, int pos) {
        return this.grid.get(voice, beat, pos);
    }

    @Override
    public boolean isSupported(int voice, int beat, int pos) {
        return this.grid.isSet(voice, beat, pos);
    }

    /**
     * Returns false on the first beat that holds more than a plain pulse: both pulse voices set on
     * its first step, any other voice set on its first step, or any voice set on a later step. A
     * beat with just one of the two pulse voices on step 0 still counts as empty.
     */
    @Override
    public boolean isEmpty() {
        Kit rhythm = this.rhythm;
        GridStore grid = this.grid;
        int accentVoice = rhythm.primaryIndex;
        int beatVoice = rhythm.secondaryIndex;
        for (int beat = 0; beat < grid.beats; beat++) {
            if (grid.isSet(accentVoice, beat, 0) && grid.isSet(beatVoice, beat, 0)) {
                return false;
            }
            for (int voice = 0; voice < ((ArrayList) grid.voices).size(); voice++) {
                if (voice != accentVoice && voice != beatVoice && grid.isSet(voice, beat, 0)) {
                    return false;
                }
            }
            for (int step = 1; step < grid.steps; step++) {
                for (int voice2 = 0; voice2 < ((ArrayList) grid.voices).size(); voice2++) {
                    if (grid.isSet(voice2, beat, step)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Produces the text the string constructor parses. For a non-metronome kit, a code other than
     * 0 or 2 in any counted row makes the method write the body slot by slot with each note's
     * type: chords go in brackets, empty slots become 'z', and the marker is '5' (char 53).
     * Otherwise ScoreFormat.format writes the body and the marker is '4' (char 52). A non-default
     * variant's id is placed before the ';'; e.g. variant 7 with only codes 0 and 2 gives "47;"
     * followed by the body. Metronome grids give "2" followed by the plain body.
     */
    @Override
    public String getName() {
        CheckableIconController pattern = toPattern();
        boolean needsRich = false;
        if (this.rhythm != Kit.METRONOME_KIT) {
            GridStore grid = this.grid;
            int vc = countVoices(grid);
            int v = 0;
            while (true) {
                if (v >= vc) {
                    break;
                }
                byte[] rowData = grid.row(v);
                int beat = 0;
                while (true) {
                    if (beat >= rowData.length) {
                        break;
                    }
                    byte val = rowData[beat];
                    // Codes 0 and 2 fit the plain format; any other code in a counted row needs
                    // the per-note types.
                    if (val == 0 || val == 2) {
                        beat++;
                    } else {
                        needsRich = true;
                        break;
                    }
                }
                if (!needsRich) {
                    v++;
                } else {
                    break;
                }
            }
        }
        String body;
        if (needsRich) {
            Mode normal = Mode.NORMAL;
            StringBuilder builder = new StringBuilder();
            ArrayList pitchRows = (ArrayList) pattern.pitchRows;
            ArrayList typeRows = (ArrayList) pattern.typeRows;
            for (int row = 0; row < pitchRows.size(); row++) {
                List timeSlotPitches = (List) pitchRows.get(row);
                // typeRows may be shorter than pitchRows; a missing type is written as NORMAL.
                List timeSlotTypes = row < typeRows.size() ? (List) typeRows.get(row) : null;
                if (timeSlotPitches.isEmpty()) {
                    // an empty slot is written as a rest
                    builder.append('z');
                } else if (timeSlotPitches.size() > 1) {
                    builder.append('[');
                    for (int col = 0; col < timeSlotPitches.size(); col++) {
                        ScoreFormat.appendType(builder, timeSlotTypes != null && col < timeSlotTypes.size() ? (Mode) timeSlotTypes.get(col) : normal);
                        builder.append(ScoreFormat.formatNote((NoteEvent) timeSlotPitches.get(col)));
                    }
                    builder.append(']');
                } else {
                    ScoreFormat.appendType(builder, timeSlotTypes != null && !timeSlotTypes.isEmpty() ? (Mode) timeSlotTypes.get(0) : normal);
                    builder.append(ScoreFormat.formatNote((NoteEvent) timeSlotPitches.get(0)));
                }
            }
            body = builder.toString();
        } else {
            body = ScoreFormat.format(pattern);
        }
        if (this.rhythm != Kit.METRONOME_KIT) {
            int marker = needsRich ? 53 : 52;
            if (this.variant != null && this.variant != VariantType.DEFAULT) {
                return String.valueOf((char) marker) + this.variant.id + ";" + body;
            }
            return String.valueOf((char) marker) + ";" + body;
        }
        return "2".concat(body);
    }

    /**
     * True only for another NoteGridModel with the same beats and steps, the same Kit instance,
     * the same counted voice count and identical counted rows. Rows beyond countVoices and the
     * variant are not compared.
     */
    @Override
    public boolean isCompatibleWith(MediaLayerInfo other) {
        if (other instanceof NoteGridModel) {
            NoteGridModel o = (NoteGridModel) other;
            GridStore g0 = this.grid;
            GridStore g1 = o.grid;
            int vc0 = countVoices(g0);
            if (g0.beats == g1.beats && g0.steps == g1.steps && this.rhythm == o.rhythm && vc0 == o.countVoices(g1)) {
                for (int v = 0; v < vc0; v++) {
                    if (!Arrays.equals(g0.row(v), g1.row(v))) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Checks that every set cell fits a layout of mainBeats beats with compositeSteps steps each.
     * The cell's beat must be below mainBeats, and its step, scaled to compositeSteps, must land
     * within 1e-4 of a whole slot. E.g. with 4 steps into 6, step 1 scales to 1.5 and rounds to 2,
     * which is 0.5 off, so the result is false; with 2 steps into 4, step 1 scales to exactly 2.0.
     * An empty grid returns true.
     */
    @Override
    public boolean hasLayer(int mainBeats, int compositeSteps) {
        GridStore grid = this.grid;
        for (int v = 0; v < ((ArrayList) grid.voices).size(); v++) {
            for (int beat = 0; beat < grid.beats; beat++) {
                for (int step = 0; step < grid.steps; step++) {
                    if (grid.isSet(v, beat, step)) {
                        if (beat >= mainBeats) {
                            return false;
                        }
                        float raw = (step * 1.0f) / grid.steps * compositeSteps;
                        int quantized = (int) (0.5f + raw);
                        if (Math.abs(raw - Math.min(compositeSteps - 1, quantized)) > 1.0E-4d) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    @Override
    public Kit getTimingInfo() {
        return this.rhythm;
    }

    /**
     * Resizes only when beats or steps change, into a new store with the same voice count. Beats
     * past the smaller width are dropped, and each set step moves to the nearest new step, clamped
     * to the last one. E.g. going from 4 steps to 3, step 2 maps to (int)(0.5+1.5)=2 and step 3
     * maps to (int)(0.5+2.25)=2, so the later code overwrites the earlier one.
     */
    @Override
    public void setLayer(int beats, int steps) {
        GridStore old = this.grid;
        if (beats != old.beats || steps != old.steps) {
            GridStore resized = GridStore.create(((ArrayList) old.voices).size(), beats, steps);
            for (int v = 0; v < ((ArrayList) old.voices).size(); v++) {
                byte[] rowData = resized.row(v);
                for (int beat = 0; beat < Math.min(old.beats, beats); beat++) {
                    for (int step = 0; step < old.steps; step++) {
                        if (old.isSet(v, beat, step)) {
                            int newVal = (int) (0.5f + ((step * 1.0f) / old.steps * steps));
                            rowData[(beat * steps) + Math.min(steps - 1, newVal)] = (byte) old.get(v, beat, step).code;
                        }
                    }
                }
            }
            // The field is assigned only after the new store is fully filled.
            this.grid = resized;
        }
    }

    /**
     * Rebuilds the grid for target and keeps only the pulse. For each beat, pattern's getBitrateAt
     * sets code 2 on that beat's first step, in the target's primary voice for kind 2 or its
     * secondary voice for kind 1. No other cell is written.
     */
    public void convertTo(MediaLayerInfo pattern, Kit target) {
        int beats = pattern.getWidth();
        int steps = pattern.getHeight();
        GridStore result = GridStore.create(target.instruments.size(), beats, steps);
        int accentVoice = target.primaryIndex;
        int beatVoice = target.secondaryIndex;
        for (int beat = 0; beat < beats; beat++) {
            int kind = pattern.getBitrateAt(beat + 1);
            if (kind == 2) {
                result.row(accentVoice)[beat * steps] = 2;
            } else if (kind == 1) {
                result.row(beatVoice)[beat * steps] = 2;
            }
        }
        // Assigned after the loop because getBitrateAt reads rhythm and grid, which matters when
        // pattern is this model.
        this.rhythm = target;
        this.grid = result;
    }

    /**
     * Zeroes every row, then writes the notes of each slot, up to beats * steps slots. A note
     * finds its voice by matching its MIDI number against the kit's instruments; for the metronome
     * kit it uses its diatonic position from C4 instead (C4 gives 0, B4 gives 6, D5 gives 8). A
     * note with no voice, such as one below C4, is skipped.
     */
    public void fillFromPattern(CheckableIconController pattern) {
        Iterator grids = ((ArrayList) this.grid.voices).iterator();
        while (grids.hasNext()) {
            Arrays.fill((byte[]) grids.next(), (byte) 0);
        }
        GridStore grid = this.grid;
        int cells = grid.beats * grid.steps;
        ArrayList pitchRows = (ArrayList) pattern.pitchRows;
        ArrayList typeRows = (ArrayList) pattern.typeRows;
        // each pattern slot fills one grid cell, in order
        for (int slot = 0; slot < pitchRows.size() && slot < cells; slot++) {
            List timeSlotPitches = (List) pitchRows.get(slot);
            List timeSlotTypes = slot < typeRows.size() ? (List) typeRows.get(slot) : null;
            for (int colIdx = 0; colIdx < timeSlotPitches.size(); colIdx++) {
                NoteEvent pitch = (NoteEvent) timeSlotPitches.get(colIdx);
                int idx = -1;
                if (this.rhythm != Kit.METRONOME_KIT) {
                    PitchClass pc = pitch.pitch;
                    int s = 0;
                    while (true) {
                        if (s >= this.rhythm.instruments.size()) {
                            break;
                        }
                        if (((Voice2) this.rhythm.instruments.get(s)).pitch.midiNumber() != pc.midiNumber()) {
                            s++;
                        } else {
                            idx = s;
                            break;
                        }
                    }
                } else {
                    NoteEvent drumPitch = pitch;
                    int diatonicStep = "CDEFGAB".indexOf(drumPitch.letter.symbol);
                    idx = (drumPitch.octave - 4) * 7 + diatonicStep;
                }
                if (idx >= 0) {
                    Mode type = timeSlotTypes != null && colIdx < timeSlotTypes.size() ? (Mode) timeSlotTypes.get(colIdx) : Mode.NORMAL;
                    GridStore grid2 = this.grid;
                    if (idx >= ((ArrayList) grid2.voices).size()) {
                        // The cell is written through this.grid on the next line, so the write
                        // reaches the grown store and not grid2.
                        this.grid = grid2.withVoiceCount(idx + 1);
                    }
                    this.grid.row(idx)[slot] = (byte) type.code;
                }
            }
        }
    }

    /**
     * Reverses the mapping of fillFromPattern. It first builds one pitch per counted voice: for
     * the metronome kit, voice 9 becomes E5; otherwise it uses the instrument's MIDI pitch. It
     * then adds one slot per beat and step, listing the pitch and Mode of every voice whose cell
     * is not OFF. A drum kit pattern is named "Drums".
     */
    public CheckableIconController toPattern() {
        GridStore g = this.grid;
        int vc = countVoices(g);
        NoteEvent[] cachedPitches = new NoteEvent[vc];
        for (int v = 0; v < vc; v++) {
            if (this.rhythm == Kit.METRONOME_KIT) {
                int s = v;
                int octave = 4;
                while (s >= 7) {
                    octave++;
                    s -= 7;
                }
                cachedPitches[v] = NoteEvent.parse("" + "CDEFGAB".charAt(s) + octave);
            } else {
                cachedPitches[v] = NoteEvent.fromMidi(((Voice2) this.rhythm.instruments.get(v)).pitch.midiNumber());
            }
        }
        CheckableIconController pattern = new CheckableIconController(g.beats, g.steps);
        if (this.rhythm == Kit.DRUMKIT) {
            pattern.name = "Drums";
        }
        for (int beat = 0; beat < g.beats; beat++) {
            for (int pos = 0; pos < g.steps; pos++) {
                ArrayList<NoteEvent> currentRow = new ArrayList<>(vc);
                ArrayList<Mode> currentTypeRow = new ArrayList<>(vc);
                for (int v2 = 0; v2 < vc; v2++) {
                    Mode cell = g.get(v2, beat, pos);
                    if (cell != Mode.OFF) {
                        currentRow.add(cachedPitches[v2]);
                        currentTypeRow.add(cell);
                    }
                }
                ((ArrayList) pattern.pitchRows).add(currentRow);
                ((ArrayList) pattern.typeRows).add(currentTypeRow);
            }
        }
        return pattern;
    }

    @Override
    public String toString() {
        CheckableIconController pattern = toPattern();
        // Meter is beats over 4 and the unit denominator is steps * 4; e.g. 3 beats of 4 steps
        // give "M: 3/4" and "L: /16".
        String header = "M: " + pattern.beats + "/4\nL: /" + (pattern.steps * 4) + "\n";
        String name = (String) pattern.name;
        if (name != null) {
            header = header + "V:1 name=\"" + name + "\"\n";
        }
        return header.concat(ScoreFormat.format(pattern));
    }
}
