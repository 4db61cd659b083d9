/*
 * Stereo float player on an AudioTrack. write starts playback when needed and counts the frames it
 * is given. playedFrames estimates progress from the track's head position. stop pauses the track,
 * drops queued audio and moves the base count forward.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * A player on an AudioTrack (Java), for when no native player can be made: stereo float frames at
 * the requested rate, written blocking.
 */
public final class FallbackAudioPlayer implements AudioPlayer {
    public final AudioTrack track;
    public long written;
    // Frames played before the last stop (the track's head position restarts at 0 then).
    public long playedBefore;

    public FallbackAudioPlayer(int sampleRate, AudioSource fallbackPlayer) {
        int minBytes = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_STEREO,
                AudioFormat.ENCODING_PCM_FLOAT);
        track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_STEREO,
                AudioFormat.ENCODING_PCM_FLOAT, Math.max(minBytes, sampleRate / 10 * 8), AudioTrack.MODE_STREAM);
    }

    @Override
    public synchronized void write(float[] buffer, int frames) {
        if (track.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            track.play();
        }
        // The length is in floats, two per stereo frame. A blocking write returns only after all
        // samples are queued.
        track.write(buffer, 0, frames * 2, AudioTrack.WRITE_BLOCKING);
        written += frames;
    }

    @Override
    public long playedFrames() {
        // The head position is an unsigned 32-bit count, so it is masked. The result is capped at
        // written because the track cannot have played more than it was given.
        return Math.min(written, playedBefore + (track.getPlaybackHeadPosition() & 0xffffffffL));
    }

    @Override
    public synchronized void stop() {
        track.pause();
        track.flush();
        // Flushed frames are counted as done, so after a stop playedFrames continues from the
        // total written.
        playedBefore = written;
    }
}
