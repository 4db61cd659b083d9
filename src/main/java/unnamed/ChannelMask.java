/*
 * Holds per-instrument mixer settings and works out, on every call, which voices are heard; the
 * array grows on demand so any non-negative instrument index can be written.
 */
package unnamed;

/**
 * Mixer settings of one sound set: a ChannelSetting per instrument. While any channel is soloed
 * only soloed channels are heard; otherwise every channel that is not muted is heard.
 */
public final class ChannelMask implements VoiceFilter {
    /**
     * Replaced by ensureChannel when it grows, so callers should read it again after that rather
     * than keep the old array.
     */
    public ChannelSetting[] channels;

    public ChannelMask() {
        this(0);
    }

    public ChannelMask(int count) {
        channels = new ChannelSetting[count];
        for (int i = 0; i < count; i++) {
            channels[i] = new ChannelSetting();
        }
    }

    // Grows the channel array so that index exists; new channels are at 0 dB, unmuted.
    public final void ensureChannel(int index) {
        if (index < channels.length) {
            return;
        }
        // Example: length 3 and index 5 make an array of 6, copying 0 to 2 and filling 3 to 5 with
        // new settings.
        ChannelSetting[] grown = new ChannelSetting[index + 1];
        System.arraycopy(channels, 0, grown, 0, channels.length);
        for (int i = channels.length; i < grown.length; i++) {
            grown[i] = new ChannelSetting();
        }
        channels = grown;
    }

    public final void setSolo(int index, boolean soloed) {
        ensureChannel(index);
        channels[index].soloed = soloed;
    }

    public final void clearSolo() {
        for (ChannelSetting channel : channels) {
            channel.soloed = false;
        }
    }

    public final boolean hasSolo() {
        for (ChannelSetting channel : channels) {
            if (channel.soloed) {
                return true;
            }
        }
        return false;
    }

    // Channels past the array are plain channels: heard unless some channel is soloed.
    public final boolean isAudible(int index) {
        // Example: channel 2 soloed and channel 1 muted: index 2 is heard, 1 and 0 are not, and
        // index 9 is not either.
        boolean solo = hasSolo();
        if (index < 0 || index >= channels.length) {
            return !solo;
        }
        ChannelSetting channel = channels[index];
        return solo ? channel.soloed : !channel.muted;
    }

    // The overview draws a voice the mixer does not let be heard with its off paints.
    public final boolean isVoiceOn(int voice) {
        return isAudible(voice);
    }

    // True when no channel is heard at all.
    public final boolean isMuted() {
        for (int i = 0; i < channels.length; i++) {
            if (isAudible(i)) {
                return false;
            }
        }
        // An empty mask has nothing to silence, so it is not muted.
        return channels.length > 0;
    }

    // True when the mask changes what is heard: a channel muted, soloed or not at 0 dB.
    public final boolean isActive() {
        for (ChannelSetting channel : channels) {
            // gainDb is compared exactly, so any slider value other than 0 makes the mask active.
            if (channel.muted || channel.soloed || channel.gainDb != 0.0) {
                return true;
            }
        }
        return false;
    }
}
