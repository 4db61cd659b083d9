/*
 * Runs once per rebuild. run reads the engine's rate and drum type, builds both tables, publishes
 * them as a new RenderResult on engine.output and then asks the engine to refresh its scene. The
 * static builders keep no state: each voice becomes a float mono buffer, stereo spreads it over
 * the channels channelMask selects, and levels turns one buffer into a row of cells by stroke
 * mode. The sound-bank path falls back voice by voice to drum, which never returns null, so all
 * three preset rows are always filled.
 */
package unnamed;

import java.util.List;
import java.util.Random;

/**
 * Builds the sound tables a PlaybackEngine renders from, on the engine's worker thread. The
 * primary table holds the metronome kit's three voices (first beat, beat, subdivision) as the
 * preset describes them: types "0" and "1" are synthesized clicks (pitches in Hz, length in ms;
 * "1" the brighter variant), "sf.." presets play MIDI notes and velocities on a preset of the
 * engine's sound bank (SoundFontLoader's data; without a bank, or a note the bank lacks, a
 * synthesized drum note). The matcher table holds the drum kit of the engine's drum type, one
 * synthesized sound per kit voice.
 */
public final class RenderUpdateTask implements Runnable {
    public final PlaybackEngine engine;
    public final RhythmPreset preset;
    public final RenderSettings settings;
    public final int channelMask;

    public RenderUpdateTask(PlaybackEngine engine, RhythmPreset preset, RenderSettings settings, int channelMask) {
        this.engine = engine;
        this.preset = preset;
        this.settings = settings;
        this.channelMask = channelMask;
    }

    @Override
    public final void run() {
        // This value is used as the sample rate for every buffer below, so every frame count
        // scales with it.
        int rate = engine.getSessionId();
        // An engine without a drum type uses the built-in kit.
        DrumType type = engine.session != null ? engine.session : DrumType.BUILT_IN;
        CellTable primary = buildPresetTable(preset, engine.callback, channelMask, rate);
        CellTable matcher = buildKitTable(type.kind, channelMask, rate);
        // Both tables are handed over in one assignment of a fresh RenderResult. Its frame starts
        // null.
        engine.output = new RenderResult(primary,
                new EngineHolder(type, settings, rate, matcher, preset, channelMask));
        // The spoken count is attached to the new result (or dropped) by updateScene.
        engine.updateScene();
    }

    /**
     * Returns three rows: 0 first beat, 1 beat, 2 subdivision. A name starting with "sf" uses the
     * sound bank. Any other name gets synthesized clicks, and only the exact name "1" gets the
     * bright variant.
     */
    public static CellTable buildPresetTable(RhythmPreset preset, SoundFontData bank, int channelMask, int rate) {
        AudioBuffer[] sounds = new AudioBuffer[3];
        if (preset.name.startsWith("sf")) {
            int[] notes = {preset.firstBeatPitchSF, preset.normalBeatPitchSF, preset.subBeatPitchSF};
            int[] velocities = {preset.firstBeatVelocitySF, preset.normalBeatVelocitySF, preset.subBeatVelocitySF};
            // A missing bank, or no usable preset with that number, makes bankPreset null, so all
            // three voices go straight to the drum fallback.
            BankPreset bankPreset = findPreset(bank, preset.sfPreset);
            for (int i = 0; i < 3; i++) {
                // note gives null when no voice of the preset covers this key and velocity; only
                // that one voice then falls back.
                sounds[i] = bankPreset != null ? note(bank, bankPreset, notes[i], velocities[i], preset.sfLength, rate, channelMask) : null;
                if (sounds[i] == null) {
                    // The MIDI velocity (0 to 127) becomes a 0 to 1 gain; for example, 100 gives
                    // about 0.79.
                    sounds[i] = drum(notes[i], velocities[i] / 127f, rate, channelMask);
                }
            }
        } else {
            int[] pitches = {preset.firstBeatPitch, preset.normalBeatPitch, preset.subBeatPitch};
            boolean bright = preset.name.equals("1");
            // A zero or negative preset length is raised to 1 ms, so click always gets a positive
            // length.
            int lengthMs = Math.max(1, preset.length);
            for (int i = 0; i < 3; i++) {
                sounds[i] = click(pitches[i], lengthMs, bright, rate, channelMask);
            }
        }
        TableCell[][] cells = new TableCell[3][];
        for (int i = 0; i < 3; i++) {
            cells[i] = levels(sounds[i]);
        }
        // Each row gets an empty neighbour list, so no metronome voice names another to cut off.
        return new CellTable(cells, new int[3][0]);
    }

    /**
     * Builds one row per kit instrument, in the kit's order, so a row index equals an instrument
     * index. Each row is a drum sound at full velocity for the voice's MIDI pitch.
     */
    public static CellTable buildKitTable(Kit kit, int channelMask, int rate) {
        List instruments = kit.instruments;
        int count = instruments.size();
        TableCell[][] cells = new TableCell[count][];
        int[][] neighbours = new int[count][];
        for (int i = 0; i < count; i++) {
            Voice2 voice = (Voice2) instruments.get(i);
            cells[i] = levels(drum(voice.pitch.midi, 1.0f, rate, channelMask));
            // Voices that share a sound (the hi-hats) cut each other off.
            int[] alternates = i < kit.alternateIndexes.length ? kit.alternateIndexes[i] : null;
            // alternateIndexes may be shorter than the instrument list or hold nulls. Both cases
            // give an empty array, never null.
            neighbours[i] = alternates != null ? alternates : new int[0];
        }
        return new CellTable(cells, neighbours);
    }

    // One sample for every stroke: ghost half as loud, accents at full level, normal a bit below.
    private static TableCell[] levels(AudioBuffer sample) {
        // The row is sized by the number of Mode values and indexed by each mode's code, so any
        // mode beyond these three keeps a null slot. All three cells share one buffer and differ
        // only in gain.
        TableCell[] row = new TableCell[Mode.values().length];
        row[Mode.GHOST.code] = new TableCell(sample, 0.5f);
        row[Mode.NORMAL.code] = new TableCell(sample, 0.8f);
        row[Mode.ACCENT.code] = new TableCell(sample, 1.0f);
        return row;
    }

    /**
     * Interleaves left and right samples into a two-channel buffer. Bit 1 of channelMask enables
     * left and bit 2 enables right, and a mask with neither bit set plays both sides. For example,
     * mask 2 writes 0 to every left sample and the mono value to every right one, while mask 0
     * fills both.
     */
    private static AudioBuffer stereo(float[] mono, int channelMask) {
        AudioBuffer out = new AudioBuffer(mono.length, 2);
        boolean left = (channelMask & 1) != 0 || (channelMask & 3) == 0;
        boolean right = (channelMask & 2) != 0 || (channelMask & 3) == 0;
        for (int i = 0; i < mono.length; i++) {
            out.data[i * 2] = left ? mono[i] : 0f;
            out.data[i * 2 + 1] = right ? mono[i] : 0f;
        }
        return out;
    }

    // A decaying tone; the bright variant adds odd harmonics (a square-like click).
    public static AudioBuffer click(int hz, int lengthMs, boolean bright, int rate, int channelMask) {
        // Frame count is rate times length, at least 1; at 48000 Hz a 60 ms click is 48000*60/1000
        // = 2880 frames.
        int frames = Math.max(1, rate * lengthMs / 1000);
        float[] mono = new float[frames];
        // Phase step per frame in radians; pitches below 20 Hz are raised to 20.
        double w = 2 * Math.PI * Math.max(20, hz) / rate;
        for (int i = 0; i < frames; i++) {
            // Decays exponentially to e^-5 (under 1%) by the last frame. A linear ramp over the
            // first 0.5 ms (24 frames at 48000 Hz) keeps the tone from starting with a jump.
            double env = Math.exp(-5.0 * i / frames) * Math.min(1.0, i / (rate * 0.0005));
            double s = Math.sin(w * i);
            if (bright) {
                // Adds the 3rd and 5th harmonics at 1/3 and 1/5 amplitude, the first terms of a
                // square wave's series. The sum can exceed 1, so 0.7 scales it back.
                s = 0.7 * (s + Math.sin(3 * w * i) / 3 + Math.sin(5 * w * i) / 5);
            }
            // The 0.9 factor keeps the peak below full scale.
            mono[i] = (float) (0.9 * env * s);
        }
        return stereo(mono, channelMask);
    }

    /**
     * A General MIDI drum note: kicks and toms are falling sine sweeps, snares and claps tone plus
     * noise, hi-hats and cymbals filtered noise, bells two square tones; other notes a pitched
     * decaying tone with a noise attack.
     */
    public static AudioBuffer drum(int note, float velocity, int rate, int channelMask) {
        // Seeding with the note makes the noise, and so the whole buffer, identical every time the
        // same note is built.
        Random noise = new Random(note);
        double seconds;
        double toneHz;
        double tone;
        double noiseLevel;
        boolean highPass = false;
        boolean bell = false;
        // Each case sets duration, tone frequency and weight, noise weight and the filter flags.
        // The numbers are General MIDI percussion notes; for example, 35 and 36 are the bass
        // drums.
        switch (note) {
            case 35: case 36:
                seconds = 0.35; toneHz = 60; tone = 1; noiseLevel = 0.05; break;
            case 38: case 40:
                seconds = 0.2; toneHz = 185; tone = 0.5; noiseLevel = 0.6; break;
            case 37:
                seconds = 0.05; toneHz = 800; tone = 0.6; noiseLevel = 0.3; break;
            case 39:
                seconds = 0.15; toneHz = 1000; tone = 0; noiseLevel = 0.8; break;
            case 42: case 44:
                seconds = 0.06; toneHz = 0; tone = 0; noiseLevel = 0.5; highPass = true; break;
            case 46:
                seconds = 0.35; toneHz = 0; tone = 0; noiseLevel = 0.5; highPass = true; break;
            case 49: case 52: case 55: case 57:
                seconds = 1.2; toneHz = 0; tone = 0; noiseLevel = 0.45; highPass = true; break;
            case 51: case 53: case 59:
                seconds = 0.8; toneHz = 3000; tone = 0.1; noiseLevel = 0.3; highPass = true; break;
            case 54:
                seconds = 0.25; toneHz = 0; tone = 0; noiseLevel = 0.5; highPass = true; break;
            case 56:
                seconds = 0.3; toneHz = 540; tone = 0.6; noiseLevel = 0; bell = true; break;
            case 41: case 43: case 45: case 47: case 48: case 50:
                // Toms step 15 Hz from note 41: 41 gives 80 Hz and 48 gives 185 Hz. Note 50 gives
                // 215 Hz, which is not below the 200 Hz limit used below, so that note keeps a
                // steady pitch.
                seconds = 0.3; toneHz = 80 + (note - 41) * 15; tone = 1; noiseLevel = 0.08; break;
            default:
                seconds = 0.25;
                // Equal temperament with note 69 at 440 Hz; for example, note 60 gives about 261.6
                // Hz.
                toneHz = 440.0 * Math.pow(2, (note - 69) / 12.0);
                tone = 0.8; noiseLevel = 0.15; break;
        }
        // At least one frame; for example, 0.35 s at 48000 Hz is 16800 frames.
        int frames = Math.max(1, (int) (rate * seconds));
        float[] mono = new float[frames];
        double phase = 0;
        float last = 0f;
        for (int i = 0; i < frames; i++) {
            double t = (double) i / rate;
            double env = Math.exp(-5.0 * i / frames);
            // Kicks and toms fall to half their pitch in the first 50 ms.
            double hz = toneHz * (toneHz < 200 ? 1 + Math.exp(-t / 0.05) : 1);
            // Phase is accumulated rather than computed as hz*t, so the sweeping frequency stays
            // continuous without jumps in the waveform.
            phase += 2 * Math.PI * hz / rate;
            // Bells mix two square waves at a 1:1.48 ratio, each at half weight; for example, 540
            // Hz and about 799 Hz.
            double s = tone * (bell ? Math.signum(Math.sin(phase)) * 0.5 + Math.signum(Math.sin(phase * 1.48)) * 0.5
                    : Math.sin(phase));
            float n = noise.nextFloat() * 2 - 1;
            // The first difference of the noise (this sample minus the last) favours high
            // frequencies. It spans -2 to 2, so halving brings it back to -1 to 1.
            if (highPass) {
                float diff = n - last;
                last = n;
                n = diff * 0.5f;
            }
            // The noise dies away faster than the tone except for cymbals.
            double noiseEnv = highPass ? env : Math.exp(-12.0 * i / frames);
            // Tone and noise are mixed with their own envelopes, then scaled by velocity and 0.8.
            mono[i] = (float) (0.8 * velocity * (env * s + noiseEnv * noiseLevel * n));
        }
        return stereo(mono, channelMask);
    }

    /** The bank's preset number number (bank 0), or null. */
    public static BankPreset findPreset(SoundFontData bank, int number) {
        // A missing bank or a bank without a preset list gives null, which buildPresetTable treats
        // as "use synthesized drums".
        if (bank == null || bank.presets == null) {
            return null;
        }
        // Returns the first match in list order. Presets on other banks or without voices are
        // skipped, so an empty entry does not hide a later usable one.
        for (Object o : bank.presets) {
            BankPreset p = (BankPreset) o;
            if (p.number == number && p.bank == 0 && !p.voices.isEmpty()) {
                return p;
            }
        }
        return null;
    }

    /**
     * A note of a bank preset: every voice whose key and velocity ranges hold it plays its sample,
     * pitched from its root key (the sample's original pitch unless the voice overrides it) and
     * resampled to rate, at its attenuation and the velocity's level. lengthMs > 0 cuts the note
     * there (with a 5 ms fade). Null when no voice plays the note.
     */
    public static AudioBuffer note(SoundFontData bank, BankPreset preset, int key, int velocity, int lengthMs, int rate, int channelMask) {
        // Every matching voice is summed into mix, which grows to the longest voice; mix stays
        // null until a voice contributes.
        float[] mix = null;
        for (Object o : preset.voices) {
            Voice v = (Voice) o;
            // Skips voices whose key or velocity range excludes the note, and those whose sample
            // index lies outside the header list.
            if (key < v.keyLow || key > v.keyHigh || velocity < v.velocityLow || velocity > v.velocityHigh
                    || v.sampleIndex < 0 || v.sampleIndex >= bank.sampleHeaders.size()) {
                continue;
            }
            SampleHeader h = (SampleHeader) bank.sampleHeaders.get(v.sampleIndex);
            // Positions are sample frames of 16-bit data, so each frame's bytes sit at twice its
            // index.
            int start = (int) h.start + v.startOffset;
            int end = (int) h.end;
            // Skips a sample with no data, an empty or inverted range, or an end past the byte
            // array; end*2 must not exceed its length.
            if (h.sampleData == null || end <= start || end * 2 > h.sampleData.length) {
                continue;
            }
            int root = v.rootKey >= 0 ? v.rootKey : h.originalPitch;
            // Shift in semitones is key minus root, plus the voice's tuning, plus pitchCorrection
            // in cents. For example, key 62 on root 60 with no tuning is +2.
            double semitones = key - root + v.tuning + h.pitchCorrection / 100.0;
            // input frames per output frame
            double step = Math.pow(2, semitones / 12) * h.sampleRate / rate;
            // Output frames are the source span divided by step. At no shift, a 44100 Hz sample
            // played at 48000 Hz gives a step of about 0.919. +12 semitones doubles the step and
            // halves the length.
            int frames = (int) ((end - start) / step);
            if (lengthMs > 0) {
                // lengthMs only caps the note; a shorter sample still ends early.
                frames = Math.min(frames, rate * lengthMs / 1000);
            }
            // attenuation in centibels; velocity scales the level
            double gain = Math.pow(10, -v.attenuation / 200.0) * velocity / 127.0;
            // For example, attenuation 60 at velocity 127 gives 10^-0.3, about 0.5. The buffer
            // keeps at least one element, so a zero-frame voice adds silence.
            float[] mono = new float[Math.max(1, frames)];
            for (int i = 0; i < frames; i++) {
                double pos = start + i * step;
                // Linear interpolation between neighbouring frames. Both indexes are clamped to
                // end-1, so the last read stays inside the sample.
                int i0 = Math.min((int) pos, end - 1);
                int i1 = Math.min(i0 + 1, end - 1);
                // Little-endian signed 16-bit: the low byte is masked to 0 to 255, the high byte
                // keeps its sign, and dividing by 32768 maps the result to -1 to 1.
                double s0 = (short) ((h.sampleData[i0 * 2] & 0xFF) | (h.sampleData[i0 * 2 + 1] << 8)) / 32768.0;
                double s1 = (short) ((h.sampleData[i1 * 2] & 0xFF) | (h.sampleData[i1 * 2 + 1] << 8)) / 32768.0;
                mono[i] = (float) (gain * (s0 + (s1 - s0) * (pos - (int) pos)));
            }
            // The fade runs only when the cut really shortens the note. rate/200 is 5 ms, 240
            // frames at 48000 Hz, and the last frame ends at 0.
            if (lengthMs > 0 && frames * step < end - start) {
                int fade = Math.min(frames, rate / 200);
                for (int i = 0; i < fade; i++) {
                    mono[frames - fade + i] *= (float) (fade - i - 1) / fade;
                }
            }
            if (mix == null) {
                mix = mono;
            } else {
                // Buffers of different lengths are added with the shorter one counted as silence
                // past its end.
                float[] sum = new float[Math.max(mix.length, mono.length)];
                for (int i = 0; i < sum.length; i++) {
                    sum[i] = (i < mix.length ? mix[i] : 0f) + (i < mono.length ? mono[i] : 0f);
                }
                mix = sum;
            }
        }
        // Several voices can sum above 1, and nothing here limits the level.
        return mix == null ? null : stereo(mix, channelMask);
    }
}
