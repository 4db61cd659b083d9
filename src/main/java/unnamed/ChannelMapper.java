/*
 * Audio processor that builds each output frame from two-byte samples taken from chosen input
 * channels, in the order given by a channel map. onConfigure checks the pending map against the
 * input format and reports a new output format only when the map changes the channel count or
 * order. onFlush makes the pending map the current one, and queueInput then copies samples frame
 * by frame. onReset clears both maps.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ChannelMapper extends AudioProcessorBase {
    public int[] channelMap;
    public int[] pendingChannelMap;

    @Override
    public final void queueInput(ByteBuffer buffer) {
        int[] channelMap = this.channelMap;
        // Fails with NullPointerException if no map has been made current by onFlush.
        channelMap.getClass();
        int position = buffer.position();
        int limit = buffer.limit();
        // Sizes the output as whole input frames times the output frame size. For example, 4 input
        // channels give 8 bytes per frame, so 80 bytes hold 10 frames; with a 2-entry map the
        // output needs 10 × 4 = 40 bytes.
        ByteBuffer replaceOutputBuffer = replaceOutputBuffer((((limit - position) / this.pendingInputFormat.bytesPerFrame) * this.pendingOutputFormat.bytesPerFrame));
        while (position < limit) {
            for (int channel : channelMap) {
                // channel * 2 is the byte offset of that channel's sample within the frame.
                replaceOutputBuffer.putShort(buffer.getShort(position + (channel * 2)));
            }
            position += this.pendingInputFormat.bytesPerFrame;
        }
        ((Buffer) buffer).position(limit);
        ((Buffer) replaceOutputBuffer).flip();
    }

    @Override
    public final StreamFormat onConfigure(StreamFormat inputFormat) throws UnhandledFormatException {
        int[] pendingChannelMap = this.pendingChannelMap;
        if (pendingChannelMap == null) {
            return StreamFormat.NOT_SET;
        }
        int encoding = inputFormat.encoding;
        int channelCount = inputFormat.channelCount;
        // Only encoding 2 is accepted, matching the two-byte reads in queueInput.
        if (encoding != 2) {
            throw new UnhandledFormatException(inputFormat);
        }
        boolean changed = channelCount != pendingChannelMap.length;
        int index = 0;
        while (index < pendingChannelMap.length) {
            int mapped = pendingChannelMap[index];
            // A map entry that points past the last input channel is rejected.
            if (mapped >= channelCount) {
                throw new UnhandledFormatException(inputFormat);
            }
            // For example, on 2 channels the map {0,1} leaves changed false and returns NOT_SET,
            // while {1,0} swaps the channels and yields a new format.
            changed |= mapped != index;
            index++;
        }
        if (changed) {
            return new StreamFormat(inputFormat.sampleRate, pendingChannelMap.length, 2);
        }
        return StreamFormat.NOT_SET;
    }

    @Override
    public final void onFlush() {
        this.channelMap = this.pendingChannelMap;
    }

    @Override
    public final void onReset() {
        this.channelMap = null;
        this.pendingChannelMap = null;
    }
}
