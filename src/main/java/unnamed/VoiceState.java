/*
 * renderInto walks one block in runs. It plays the current sample up to the next queued start or
 * choke, handles that event, and repeats until the block ends. begin looks up the sample for a
 * start and play copies it into mix. Starts must be queued with start before the renderInto call
 * for their block, and any starts or chokes left at the end of the block are dropped.
 */
package unnamed;

/**
 * One voice of SpikeScheduler: plays one sample at a time into the mix buffer. start queues a
 * sample start at a frame of the next block (spikes: type, frame, track); reorder holds the frames
 * where another voice chokes this one. Voice -1 is the overflow voice that plays spoken count clips.
 */
public final class VoiceState {
    public final RenderConfig config;
    public final int index;
    public final TimeRing reorder = new TimeRing();
    public final SpikeBuffer spikes = new SpikeBuffer();
    // The sample playing (null = silent), its start frame in the block, gain and read position.
    public AudioBuffer source;
    public int offset;
    public float gain = 1.0F;
    /**
     * Set to the same sample as source by begin, but not cleared when the sample ends or is
     * choked.
     */
    public Object tag;
    public int age;
    public int phase;
    public int pos;

    public VoiceState(RenderConfig config, int index) {
        this.config = config;
        this.index = index;
    }

    public final void start(int type, int track, long delay) {
        // A negative delay clamps to frame 0. A delay at or beyond the block length is never
        // reached and is dropped at the end of the block.
        spikes.add(type, (int) Math.max(0L, delay), track);
    }

    /**
     * Renders this block into mix (cleared first) and returns whether any sound was written.
     */
    public final boolean renderInto(AudioBuffer mix) {
        int frames = mix.length();
        // Cleared first, so frames where nothing plays are silent rather than stale.
        mix.clearRange(0, frames);
        boolean rendered = false;
        int cursor = 0;
        while (true) {
            // The earliest queued start, and the earliest choke, decide where this run ends.
            int startIndex = -1;
            int nextStart = frames;
            for (int i = spikes.head; i < spikes.tail; i++) {
                // A start before the cursor counts as at the cursor. A later slot replaces the
                // pick only with a strictly smaller frame, so on a tie the earliest slot wins.
                int frame = Math.max(cursor, spikes.delays[i]);
                if (frame < nextStart || (startIndex == -1 && frame == nextStart && frame < frames)) {
                    nextStart = frame;
                    startIndex = i;
                }
            }
            int nextChoke = frames;
            if (!reorder.isEmpty()) {
                // The choke frame is clamped between the cursor and the block end; a choke at or
                // past the end cuts nothing in this block.
                nextChoke = (int) Math.max(cursor, Math.min(frames, reorder.peek()));
            }
            int until = Math.min(nextStart, nextChoke);
            rendered |= play(mix, cursor, until);
            cursor = until;
            // At the same frame a choke wins over a start: the sample is silenced first, then the
            // next loop finds the start at the cursor and begins it.
            if (nextChoke == until && !reorder.isEmpty() && nextChoke < frames) {
                reorder.advance();
                // A choke only drops the source; queued starts stay and can begin a new sample
                // later in the block.
                source = null;
                continue;
            }
            if (startIndex >= 0 && nextStart == until && until < frames) {
                begin(spikes.types[startIndex], spikes.voiceIndexes[startIndex], until);
                // The started entry takes the first slot's place, then the first slot is dropped.
                spikes.types[startIndex] = spikes.types[spikes.head];
                spikes.delays[startIndex] = spikes.delays[spikes.head];
                spikes.voiceIndexes[startIndex] = spikes.voiceIndexes[spikes.head];
                spikes.removeFirst();
                continue;
            }
            // Reached when no start or choke remains before the block end.
            break;
        }
        // Starts and chokes are frames of this block: what is left is used up now.
        while (spikes.head != spikes.tail) {
            spikes.removeFirst();
        }
        while (!reorder.isEmpty()) {
            reorder.advance();
        }
        // offset returns to 0 because a sample still playing goes on from the first frame of the
        // next block. age counts blocks since the last begin and is 1 after the block in which the
        // sample started.
        offset = 0;
        age++;
        return rendered;
    }

    private void begin(int type, int track, int frame) {
        AudioBuffer sample = null;
        float level = 1.0F;
        // Voice -1 takes its clip by track from the cached settings' cue frame. Without settings
        // or a frame the source becomes null, and the start plays silence.
        if (index == -1) {
            RenderResult settings = config.getCachedSettings();
            CueFrame cue = settings != null ? (CueFrame) settings.frame : null;
            if (cue != null) {
                sample = cue.getBuffer(track);
                level = cue.volume;
            }
        } else {
            // Other voices look up the sample by their own index and the start's type; a missing
            // cell likewise leaves the voice silent.
            TableCell cell = config.getCell(index, type);
            if (cell != null) {
                sample = cell.sample;
                level = cell.scale;
            }
        }
        // A new start replaces whatever was playing, which keeps the voice to one sample at a
        // time, and reading restarts at the sample's first frame.
        source = sample;
        gain = level;
        offset = frame;
        pos = 0;
        age = 0;
        tag = sample;
    }

    private boolean play(AudioBuffer mix, int from, int to) {
        AudioBuffer sample = source;
        // Nothing is written for a silent voice or an empty run.
        if (sample == null || from >= to) {
            return false;
        }
        int length = sample.length();
        int channels = mix.channels;
        int frame = from;
        for (; frame < to && pos < length; frame++, pos++) {
            for (int channel = 0; channel < channels; channel++) {
                // The mix's channel count drives the loop; a sample with fewer channels repeats
                // its last channel, so a mono sample feeds every output channel.
                int sourceChannel = Math.min(channel, sample.channels - 1);
                mix.set(sample.get(pos, sourceChannel) * gain, frame, channel);
            }
        }
        // At the sample's end the voice goes silent for the rest of this block and for later
        // blocks.
        if (pos >= length) {
            source = null;
        }
        // True only when at least one frame was written; pos carries over, so the sample continues
        // in the next block where it stopped.
        return frame > from;
    }
}
