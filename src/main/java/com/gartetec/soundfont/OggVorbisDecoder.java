/*
 * Copies the byte range start to end of a sound bank into its own array and exposes it to
 * MediaExtractor through an in-memory MediaDataSource. The first track then goes through a
 * MediaCodec decoder chosen by that track's MIME type. One loop alternates between feeding
 * compressed samples in and draining decoded buffers out, and it gathers all output into one array
 * until the decoder flags end of stream. Platform RuntimeExceptions come back as IOException, and
 * codec and extractor are released on every path.
 */
package com.gartetec.soundfont;

import android.media.MediaCodec;
import android.media.MediaDataSource;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Decodes a compressed (Ogg Vorbis) sample of a sound bank into 16-bit little-endian PCM, with the
 * platform's codec.
 */
public final class OggVorbisDecoder {

  public final byte[] decode(byte[] data, long start, long end) throws IOException {
    // Runs before the try, so a range that cannot be copied throws its runtime exception as is,
    // not as IOException; e.g. start 100, end 612 copies 512 bytes.
    final byte[] ogg = new byte[(int) (end - start)];
    System.arraycopy(data, (int) start, ogg, 0, ogg.length);
    MediaExtractor extractor = new MediaExtractor();
    MediaCodec codec = null;
    try {
      extractor.setDataSource(new MediaDataSource() {
        @Override
        public int readAt(long position, byte[] buffer, int offset, int size) {
          // Returning -1 at or past the end tells the extractor there is no more data.
          if (position >= ogg.length) {
            return -1;
          }
          // Clamps to what remains: with 1000 bytes and position 900, a request for 4096 reads
          // 100.
          int n = (int) Math.min(size, ogg.length - position);
          System.arraycopy(ogg, (int) position, buffer, offset, n);
          return n;
        }

        @Override
        public long getSize() {
          return ogg.length;
        }

        @Override
        public void close() {
        }
      });
      MediaFormat format = extractor.getTrackFormat(0);
      extractor.selectTrack(0);
      codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
      codec.configure(format, null, null, 0);
      codec.start();
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
      boolean inputDone = false;
      while (true) {
        if (!inputDone) {
          // Waits up to 10 ms (the timeout is in microseconds); a negative index means no buffer
          // yet, and the loop still drains output so the codec can free one.
          int in = codec.dequeueInputBuffer(10000);
          if (in >= 0) {
            ByteBuffer buffer = codec.getInputBuffer(in);
            int size = extractor.readSampleData(buffer, 0);
            // A negative size means no samples remain; an empty buffer flagged END_OF_STREAM ends
            // the input, and inputDone stops further feeding.
            if (size < 0) {
              codec.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
              inputDone = true;
            } else {
              codec.queueInputBuffer(in, 0, size, extractor.getSampleTime(), 0);
              extractor.advance();
            }
          }
        }
        // Output is polled on every pass, even while input continues; negative indices (timeouts,
        // format or buffer changes) are skipped.
        int outIndex = codec.dequeueOutputBuffer(info, 10000);
        if (outIndex >= 0) {
          ByteBuffer buffer = codec.getOutputBuffer(outIndex);
          byte[] pcm = new byte[info.size];
          // Copies info.size bytes starting at info.offset; the buffer must then be released so
          // the codec can reuse it.
          buffer.position(info.offset);
          buffer.get(pcm);
          out.write(pcm, 0, pcm.length);
          codec.releaseOutputBuffer(outIndex, false);
          // The loop stops only after the buffer carrying END_OF_STREAM has been written, because
          // that buffer can still hold data.
          if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            break;
          }
        }
      }
      return out.toByteArray();
    } catch (RuntimeException e) {
      throw new IOException("Bad soundfont file - compressed sample can't be decoded", e);
    } finally {
      if (codec != null) {
        codec.release();
      }
      extractor.release();
    }
  }
}
