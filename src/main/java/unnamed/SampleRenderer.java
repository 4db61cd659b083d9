/*
 * Renders one note of a sample-based preset into an AudioBuffer and caches the result for repeat
 * requests. For each preset region whose key and velocity ranges contain the note, the shared
 * SignalFilter voice is reset and loaded with that region's sample, tuning, envelope and filter
 * settings; the sample is then decoded, resampled to the note's pitch, shaped by the amplitude
 * envelope, faded at the tail, low-pass filtered and summed into a mixed buffer. The voice's
 * buffers, envelopes and filter state are reused across regions, so regions are rendered strictly
 * one after another. The cache fields are updated only after a complete successful render.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Renders notes of a sample-based preset into audio buffers and keeps the
 * last rendered note as a cache.
 */
public final class SampleRenderer {
    public final SignalFilter voice;
    public final SampleBank sampleSource;
    /**
     * Must be set before renderNote, which reads its regions and name without a null check.
     */
    public Preset preset;

    public AudioBuffer renderBuffer;

    /**
     * true if the cached buffer must be rendered again.
     */
    public boolean dirty;
    public Segment lastNote;
    public int lastVelocity = 0;
    /**
     * With lastNote null, the cache check fails, so this initial value is never matched on the
     * first call.
     */
    public long lastDuration = -10L;
    /**
     * The cache is used only while this equals 1; each successful render sets it back to 1.
     */
    public double tuningRatio;
    /**
     * Holds the pitch bend range of the last region that matched, so with several matches the last
     * one wins.
     */
    public int bendRange = 0;

    public SampleRenderer(SignalFilter voice, SampleBank sampleSource) {
        this.voice = voice;
        this.sampleSource = sampleSource;
        dirty = true;
    }

    /**
     * Renders the given note with every region of the preset that matches its
     * key and velocity, and mixes the results.
     *
     * @param note     the note to render.
     * @param velocity the note's velocity.
     * @param duration desired duration in milliseconds.
     * @return the rendered buffer.
     */
    public final AudioBuffer renderNote(Segment note, int velocity, long duration) {
        // Returns the cached buffer when parameters haven't changed
        if (!dirty && lastNote != null && lastNote.getMidiNumber() == note.getMidiNumber() && lastVelocity == velocity && lastDuration == duration && tuningRatio == 1) {
            // A hit needs a clean cache plus the same MIDI number, velocity and duration; note
            // identity itself is not compared.
            return renderBuffer;
        }

        SignalFilter voice = this.voice;
        AudioBuffer scratch = voice.scratchBuffer;
        AudioBuffer primary = voice.primaryBuffer;
        AudioBuffer mixed = null;
        // The cache is cleared and marked dirty before rendering, so an exception part-way through
        // never leaves the previous note's buffer as the cached result.
        renderBuffer = null;
        dirty = true;

        boolean noteFound = false;
        int midi = note.getMidiNumber();

        ArrayList regions = preset.regions;
        for (int ri = 0; ri < regions.size(); ri++) {
            SampleRegion region = (SampleRegion) regions.get(ri);

            // All four bounds are inclusive, and every matching region is rendered and mixed; for
            // example MIDI 60 at velocity 100 matches a region spanning keys 48..72 and velocities
            // 0..127.
            if ((midi >= region.lowKey) && (midi <= region.highKey) && (velocity >= region.lowVelocity) && (velocity <= region.highVelocity)) {
                voice.reset();

                EnvelopeSpec envB_ampenv = region.filterEnvelope;
                EnvelopeSpec envA_ampenv = region.ampEnvelope;

                Envelope filterEnvA = voice.stateA;
                Envelope filterEnvB = voice.stateB;
                StatsState filter = voice.statsState;

                // With sampleIndex -1 no sample is loaded, and the voice's sample fields keep
                // whatever reset() left.
                if (region.sampleIndex != -1) {
                    SampleHeader signalSample = (SampleHeader) sampleSource.samples.get(region.sampleIndex);

                    long warpBuffer;

                    // Sample start and end count 16-bit frames, so the byte offset doubles start;
                    // for start 100 and end 150 the loop reads bytes 200..299 into 50 floats.
                    int sampleStart2 = (int) signalSample.start * 2;
                    int chunkLen2 = (int) (signalSample.end - signalSample.start);
                    primary.setLength(chunkLen2);
                    byte[] byteData2 = signalSample.data;

                    // decode the 16-bit little-endian sample data into floats
                    for (int i = sampleStart2, j = 0; i < sampleStart2 + chunkLen2 * 2; i += 2, j++) {
                        // The high byte is a signed Java byte, so the shift already gives a value
                        // in -32768..32767; bytes 0x00, 0x80 give -32768, stored as -1.0.
                        int tmp = (byteData2[i] & 0xFF) + (byteData2[i + 1] << 8);

                        if (tmp >= 32768) {
                            tmp -= 65536;
                        }

                        primary.samples[j] = tmp / 32768.0F;
                    }

                    // pass some other attributes from sample to voice
                    voice.lastTimestamp = signalSample.sampleRate;
                    // Loop points are stored relative to the sample start; loopStart 120 with
                    // start 100 gives voice.start 20.
                    warpBuffer = signalSample.loopStart - signalSample.start;

                    voice.start = (int) warpBuffer;
                    warpBuffer = signalSample.loopEnd - signalSample.start;

                    voice.end = (int) warpBuffer;
                    voice.pending = signalSample.originalNote;
                }

                // A rootKey of -1 keeps the voice's key center, which later falls back to the
                // sample's original note.
                if (region.rootKey != -1) {
                    voice.lastIndex = region.rootKey;
                }
                // Coarse tune in semitones and fine tune in cents become one cent offset; coarse 2
                // and fine -30 give 170.
                voice.count = region.coarseTune * 100 + region.fineTune + (int) Math.round(0.0);
                voice.order = region.loopMode;
                // scaleTuning is a percentage, so 100 becomes a pitch-per-key factor of 1.0.
                voice.gain = region.scaleTuning / 100.0;
                voice.offsetStart = region.offsetStart;
                voice.offsetEnd = region.offsetEnd;

                // pan levels are computed but not applied
                double mR = region.pan;
                double mL = region.pan;

                if (!(mR < -0.5) && !(mR > +0.5)) {
                    if (!(mL <= 0.)) {
                        mL = Math.sqrt(1. - mL * 2);
                    }

                    if (!(mR >= 0.)) {
                        mR = Math.sqrt(1. + mR * 2);
                    }
                }

                double t = filterEnvA.sustainLevel;

                filterEnvA.delay = CursorUtil.timecentsToSeconds(envA_ampenv.delay);
                filterEnvA.attack = CursorUtil.timecentsToSeconds(envA_ampenv.attack);
                filterEnvA.hold = CursorUtil.timecentsToSeconds(envA_ampenv.hold);
                filterEnvA.decayRate = 100. / CursorUtil.timecentsToSeconds(envA_ampenv.decay);
                // decayRate is dB per second for a 100 dB fall, and decayTime is the time to drop
                // to the sustain level; levels under 0.00001 count as -100 dB.
                filterEnvA.decayTime = (0. - (t < 0.00001 ? -100. : 20.0 * Math.log10(t))) / filterEnvA.decayRate;
                // Sustain is read as attenuation in tenths of a dB, so 200 becomes -20 dB before
                // conversion to amplitude.
                t = CursorUtil.decibelsToAmplitude(-envA_ampenv.sustain / 10.);
                filterEnvA.sustainLevel = t;
                // Recomputed with the new sustain level: a 2-second decay gives a rate of 50 dB/s,
                // and a sustain of 0.1 (-20 dB) then gives a decay time of 0.4 s.
                filterEnvA.decayTime = (0. - (t < 0.00001 ? -100. : 20.0 * Math.log10(t))) / filterEnvA.decayRate;
                filterEnvA.gainDb = region.attenuation / 10.;

                // Initialise filters
                filter.resonance = 1. / Math.pow(10., region.filterResonance / 10. / 20.);

                // Cutoffs of 13500 cents and above leave the filter cutoff at the value it had
                // after reset.
                if (region.filterCutoff < 13500) {
                    filter.cutoff = CursorUtil.centsToRatio(region.filterCutoff) * 8.175999641418457;
                }

                filter.envelopeDepth = region.filterEnvDepth;

                t = filterEnvB.sustainLevel;
                filterEnvB.delay = CursorUtil.timecentsToSeconds(envB_ampenv.delay);
                filterEnvB.attack = CursorUtil.timecentsToSeconds(envB_ampenv.attack);
                filterEnvB.hold = CursorUtil.timecentsToSeconds(envB_ampenv.hold);
                filterEnvB.decayRate = 100. / CursorUtil.timecentsToSeconds(envB_ampenv.decay);
                filterEnvB.decayTime = (0. - (t < 0.00001 ? -100. : 20.0 * Math.log10(t))) / filterEnvB.decayRate;
                t = CursorUtil.decibelsToAmplitude(-envB_ampenv.sustain / 10.);
                filterEnvB.sustainLevel = t;
                filterEnvB.decayTime = (0. - (t < 0.00001 ? -100. : 20.0 * Math.log10(t))) / filterEnvB.decayRate;

                this.bendRange = region.pitchBendRange;

                // Softer notes add 20*log10((127/v)^2) dB to gainDb, with velocity 0 clamped to 1;
                // velocity 64 adds about 11.9 dB.
                if (velocity < 127) {
                    double dBAdjustment = -100.;
                    double gainLinear = 127. / Math.max(1, velocity);

                    gainLinear = (gainLinear * gainLinear);
                    if (!(gainLinear < 0.00001)) {
                        dBAdjustment = Math.log10(gainLinear) * 20.;
                    }
                    filterEnvA.gainDb += dBAdjustment;

                    double actualCutOff = filter.cutoff;

                    if (actualCutOff <= 20000.0) {
                        // lower the cutoff by up to 24 semitones for soft notes
                        final double cutoffCents = Math.log10(actualCutOff / 8.175999641418457) / (Math.log10(2.) / 1200.);
                        // The cutoff drops linearly in cents with lower velocity; velocity 64
                        // lowers it by 63*2400/127, about 1191 cents.
                        final double cutOffPitchCents = cutoffCents + (127. - velocity) * -2400. / 127.;
                        filter.cutoff = CursorUtil.centsToRatio(cutOffPitchCents) * 8.175999641418457;
                    }
                }

                final long outputRate = voice.capacity;
                final Segment sampleBaseNote = voice.pending;

                // The voice must hold a base note, either from the loaded sample or from before,
                // or rendering stops with this exception.
                if (sampleBaseNote == null) {
                    throw new RuntimeException("sampleBaseNote was null (midi number: " + note.getMidiNumber() + ", " + voice.lastTimestamp + ")");
                }

                // pitch-shift the sample from its root key to the note
                int keyCenter = voice.lastIndex;
                if (keyCenter == -1) {
                    keyCenter = sampleBaseNote.getMidiNumber();
                }
                double keyCenterR = keyCenter;
                int rangeKeyCenter = note.getMidiNumber() - keyCenter;
                // With scaleTuning 100 (gain 1) this cancels to 0 for every key; with gain 0.5 a
                // note 12 keys above the center gives -600 cents.
                double semitoneCents = (voice.gain * rangeKeyCenter + keyCenterR - note.getMidiNumber()) * 100.0;
                double semitoneRatio = PitchMath.SEMITONE_RATIO;
                double baseFreq = Math.pow(semitoneRatio, 0.0 + (keyCenter - 69)) * 440.0;
                int fineTuneAdjust = voice.count;
                double hertzRatio = Math.pow(semitoneRatio, (fineTuneAdjust + semitoneCents) / 100.0 + note.offsetFromA4) * 440.0 / baseFreq;
                double outputRateValue = outputRate;
                // scaleFactor is output frames per input frame; an output rate of 48000, a sample
                // rate of 24000 and a hertz ratio of 2 give exactly 1.0.
                double scaleFactor = outputRateValue / voice.lastTimestamp / hertzRatio;

                final TypedDelegate digest = voice.digest;
                AudioBuffer warpInput;

                // A positive duration limits how many input frames are used: 500 ms at 44100 Hz
                // with scaleFactor 2 needs 11025 input frames. Loop modes 3 and 4 pass that count
                // to rebuildWindow; other modes copy at most that many frames into scratch. A
                // duration of 0 or less resamples the whole sample.
                if (duration > 0L) {
                    int frameCount = (int) (duration / scaleFactor * outputRateValue / 1000.0);

                    switch (voice.order) {
                        case 3:
                        case 4:
                            voice.rebuildWindow(frameCount);
                            break;
                        default: {
                            final int copyCount = Math.min(primary.length(), frameCount);
                            scratch.setLength(copyCount);
                            scratch.copyFrom(primary, 0, 0, copyCount);
                            break;
                        }
                    }
                    warpInput = scratch;
                } else {
                    warpInput = primary;
                }

                // resample by linear interpolation
                int inputLength = warpInput.length();
                float[] input = warpInput.samples;
                // The output length is rounded to the nearest frame, and reads advance
                // 1/scaleFactor per output frame, clamped to the last input frame, so a
                // scaleFactor of 2 reads positions 0, 0.5, 1 and interpolates halfway between
                // frames.
                int outputLength = (int) (inputLength * scaleFactor + 0.5);
                AudioBuffer warpOutput = (AudioBuffer) digest.output;
                warpOutput.setLength(outputLength);
                double position = 0.0;
                for (int i = 0; i < outputLength; i++) {
                    int index = (int) position;
                    int last = inputLength - 1;
                    int lower = Math.min(index, last);
                    int upper = Math.min(lower + 1, last);
                    double lowerValue = input[lower];
                    warpOutput.set((float) ((input[upper] - lowerValue) * (position - index) + lowerValue), i, 0);
                    position = 1.0 / scaleFactor + position;
                }

                // apply the amplitude envelope
                int length = warpOutput.length();
                for (int i = 0; i < length; i++) {
                    // The envelope is sampled at each frame's time in seconds; a factor of exactly
                    // 0 or 1 skips the multiply.
                    double factor = filterEnvA.levelAt(i * 1.0 / outputRateValue);

                    if (factor == 0.0) {
                        warpOutput.set(0.0F, i, 0);
                    } else if (factor != 1.0) {
                        warpOutput.set((float) (warpOutput.get(i, 0) * factor), i, 0);
                    }
                }

                // fade out the tail if the end of the buffer is not silent
                if (duration != -1L) {
                    // The tail checked is 24 frames plus any frames beyond the expected length; at
                    // 44100 Hz and 100 ms, 4410 frames are expected, so a buffer of that length
                    // checks its last 24. If any of them is nonzero, the last fadeLength frames
                    // are ramped linearly down to 0.
                    int tailLength = 24 - ((int) (outputRate * duration / 1000.0) - warpOutput.length());
                    for (int start = Math.max(0, warpOutput.length() - tailLength); start < warpOutput.length(); start++) {
                        if (warpOutput.get(start, 0) != 0.0F) {
                            int fadeLength = Math.min(voice.fadeLength, warpOutput.length());
                            for (int k = 0; k < fadeLength; k++) {
                                int index = warpOutput.length() - fadeLength + k;
                                warpOutput.set((float) ((fadeLength - k - 1.0) / fadeLength * warpOutput.get(index, 0)), index, 0);
                            }
                            break;
                        }
                    }
                }

                // low-pass filter, optionally modulated by the filter envelope
                double cutoff = filter.cutoff;
                if (cutoff <= 20000.0) {
                    // The cutoff is passed to setCutoff as a fraction of the output rate, and
                    // cutoffs above 20000 skip filtering entirely.
                    filter.setCutoff(cutoff / outputRateValue);

                    final boolean dynamicFilter = filter.envelopeDepth != 0.0;
                    double keyCents = 0.0;
                    if (dynamicFilter) {
                        // The static cutoff in cents is the base that the filter envelope offsets,
                        // scaled by envelopeDepth.
                        keyCents = Math.log10(filter.cutoff / 8.175999641418457) / (Math.log10(2.0) / 1200.0);
                    }

                    int filterLength = warpOutput.length();
                    for (int i = 0; i < filterLength; i++) {
                        // the modulated cutoff is recalculated every 64 samples
                        if (dynamicFilter && i % 64 == 0) {
                            filter.setCutoff(CursorUtil.centsToRatio(filterEnvB.levelAt(i * 1.0 / outputRateValue) * filter.envelopeDepth + keyCents) * 8.175999641418457 / outputRateValue);
                        }

                        final double inputSample = warpOutput.get(i, 0);
                        // One transposed direct-form II two-pole section; state1 and state2 carry
                        // over between frames and from the voice's previous state.
                        double feedForward = filter.feedforward0 * inputSample;
                        double output = filter.state1 + feedForward;
                        filter.state1 = filter.feedforward1 * inputSample + filter.state2 - filter.feedback1 * output;
                        filter.state2 = feedForward - filter.feedback2 * output;
                        warpOutput.set((float) output, i, 0);
                    }
                }

                // mix the region's output into the result
                if (mixed == null) {
                    // The first matching region is copied so later regions can be summed into it
                    // without touching the voice's output buffer.
                    mixed = AudioBuffer.copyOf(warpOutput);
                } else {
                    // A longer region output grows the mixed buffer first, so no frames of the new
                    // region are dropped.
                    if (mixed.length() < warpOutput.length()) {
                        AudioBuffer tmpOutputBuffer = new AudioBuffer(warpOutput.length(), mixed.channels);
                        tmpOutputBuffer.copyFrom(mixed, 0, 0, mixed.length());
                        mixed = tmpOutputBuffer;
                    }
                    mixed.mixIn(warpOutput, warpOutput.length());
                }
                noteFound = true;
            }
        }

        renderBuffer = mixed;

        // When no region matches this throws, leaving dirty set so the next request renders again.
        if (!noteFound) {
            throw new RuntimeException("This preset (" + preset.name + ") can't play this note (midi number: " + note.getMidiNumber() + ")");
        }

        if (mixed != null) {
            // Applies normalize(1.0) once to the summed buffer, after all regions are mixed.
            mixed.normalize(1.0);
        }

        // The cache keys are recorded only after a full render, so a failure leaves dirty set.
        dirty = false;
        lastNote = note;
        lastVelocity = velocity;
        lastDuration = duration;
        tuningRatio = 1.0;

        return renderBuffer;
    }
}
