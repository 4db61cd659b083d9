/*
 * Holds one voice's playback parameters. They are built in two passes: resolve merges a zone with
 * its global zone, and apply is called first with the instrument generators (preset false) and
 * then with the preset generators (preset true). The order matters, because the preset pass adds
 * to and narrows the values the instrument pass left. volumeEnvelope must be assigned before
 * apply, which writes into it and never creates it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * One playable voice of a loaded sound bank preset: an instrument zone with its preset zone applied
 * on top (SoundFont 2 rules: instrument generators set values, preset generators add to them and
 * narrow the key and velocity ranges). sampleIndex indexes the bank's sample headers; rootKey -1
 * means the sample's own original pitch.
 */
public final class Voice {
    public int sampleIndex;
    /**
     * apply keeps only the low two bits of sampleModes here, so the value is 0 to 3.
     */
    public int loopMode;
    public int startOffset;
    public int keyHigh;
    public int keyLow;
    public int velocityHigh;
    public int velocityLow;
    public int coarseTune;
    public int fineTune;
    public int exclusiveClass;
    public int volume;
    public int pan;
    // coarseTune and fineTune together, in semitones.
    public float tuning;
    public Envelope volumeEnvelope;
    public Envelope modulationEnvelope;
    public int lfoDelay;
    public int filterCutoff;
    public int filterResonance;
    public double modLfoDelay;
    public int rootKey = -1;
    // centibels below full level
    public int attenuation;

    /** The generators of a zone with its global zone's beneath them: a zone's own generator wins. */
    public static List resolve(Zone global, Zone zone) {
        // LinkedHashMap keeps one generator per type, and a replaced key keeps its first position,
        // so a zone generator that overrides a global one takes the global one's place in the
        // order.
        LinkedHashMap byType = new LinkedHashMap();
        // A null global zone means the zone's own generators alone; zone itself must not be null.
        if (global != null) {
            for (Object g : global.generators) {
                byType.put(((Generator) g).type, g);
            }
        }
        for (Object g : zone.generators) {
            byType.put(((Generator) g).type, g);
        }
        // Example: global {pan 10, coarseTune 2} and zone {pan -5} give [pan -5, coarseTune 2].
        return new ArrayList(byType.values());
    }

    public final void apply(List generators, boolean preset) {
        for (Object o : generators) {
            Generator g = (Generator) o;
            // The signed amount is used by the additive cases; the ranges, sampleID and
            // sampleModes read the raw value instead.
            int amount = g.signedValue();
            switch (g.type) {
                case keyRange:
                    // A range packs low in the low byte and high in the next one. In the
                    // instrument pass 0x3C24 gives keys 36 to 60, clamped to 0 to 127. The preset
                    // pass intersects, so a preset range 0x4830 (48 to 72) leaves 48 to 60. Ranges
                    // that do not overlap leave low above high.
                    keyLow = Math.max(preset ? keyLow : 0, g.value & 0xFF);
                    keyHigh = Math.min(preset ? keyHigh : 127, (g.value >> 8) & 0xFF);
                    break;
                case velRange:
                    velocityLow = Math.max(preset ? velocityLow : 0, g.value & 0xFF);
                    velocityHigh = Math.min(preset ? velocityHigh : 127, (g.value >> 8) & 0xFF);
                    break;
                // Sample choice, loop mode, root key, exclusive class and start offset come from
                // the instrument pass only; the preset pass ignores them.
                case sampleID:
                    if (!preset) {
                        sampleIndex = g.value;
                    }
                    break;
                case sampleModes:
                    if (!preset) {
                        loopMode = g.value & 3;
                    }
                    break;
                case overridingRootKey:
                    if (!preset) {
                        rootKey = amount;
                    }
                    break;
                case exclusiveClass:
                    if (!preset) {
                        exclusiveClass = amount;
                    }
                    break;
                case startAddrsOffset:
                    if (!preset) {
                        startOffset = amount;
                    }
                    break;
                // The additive cases follow one rule: the instrument pass sets the field, and the
                // preset pass adds its amount to the field's current value.
                case coarseTune:
                    coarseTune = preset ? coarseTune + amount : amount;
                    break;
                case fineTune:
                    fineTune = preset ? fineTune + amount : amount;
                    break;
                case initialAttenuation:
                    attenuation = preset ? attenuation + amount : amount;
                    break;
                case pan:
                    pan = preset ? pan + amount : amount;
                    break;
                case initialFilterFc:
                    filterCutoff = preset ? filterCutoff + amount : amount;
                    break;
                case initialFilterQ:
                    filterResonance = preset ? filterResonance + amount : amount;
                    break;
                case delayModLFO:
                    lfoDelay = preset ? lfoDelay + amount : amount;
                    break;
                case delayVolEnv:
                    // volumeEnvelope must be non-null here, or this line throws.
                    volumeEnvelope.delay = preset ? volumeEnvelope.delay + amount : amount;
                    break;
                case attackVolEnv:
                    volumeEnvelope.attack = preset ? volumeEnvelope.attack + amount : amount;
                    break;
                case holdVolEnv:
                    volumeEnvelope.hold = preset ? volumeEnvelope.hold + amount : amount;
                    break;
                case decayVolEnv:
                    volumeEnvelope.decay = preset ? volumeEnvelope.decay + amount : amount;
                    break;
                case sustainVolEnv:
                    volumeEnvelope.sustain = preset ? volumeEnvelope.sustain + amount : amount;
                    break;
                case releaseVolEnv:
                    volumeEnvelope.release = preset ? volumeEnvelope.release + amount : amount;
                    break;
                default:
                    // Modulation, effects and the address offsets beyond the start are not played.
                    break;
            }
        }
        // Recomputed after every pass, with fineTune taken as hundredths of a semitone. Example:
        // coarse 2 and fine -50 give 1.5.
        tuning = coarseTune + fineTune / 100f;
    }
}
