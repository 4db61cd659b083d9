/*
 * Turns audio-frame counts into tempo steps. advance first uses up any pending silence, then moves
 * up to the next step boundary, and at each boundary calls the controller with the milliseconds
 * elapsed. Step lengths are computed lazily from the controller's current ticks per minute, so a
 * tempo change takes effect from the next step.
 */
package unnamed;

/**
 * Steps a PlaybackController in audio frames: each step (tick) lasts 60 / (bpm * ticks per beat)
 * seconds, rounded to whole frames with the remainder carried in fraction. delay counts the frames
 * since the current step began, so 0 means the clock sits on a step and its record can be read.
 */
public final class PlaybackClock {
    public final PlaybackController controller;
    public final TrackSource source;
    public final SignalInfo signal;
    public final SignalInfo params;
    public final TempoState tempo = new TempoState();
    public final int sampleRate;

    // Frames added to the times the clock reports (RenderController.setClockOffset).
    public long offset;
    // System.nanoTime() when offset was last set; both change together under the clock's lock.
    public long timestamp;
    public long currentFrame;
    // Frame of the first step, -1 before it.
    public long startFrame = -1L;
    public long delay;
    public long stepLength;
    public double fraction;
    // Silent frames still to wait before the first step.
    public long pendingFrames;
    public boolean emitTimestamps;

    public PlaybackClock(PlaybackController controller, TrackSource source, int sampleRate) {
        this.controller = controller;
        this.source = source;
        this.signal = new SignalInfo(controller);
        this.params = this.signal;
        // A non-positive rate falls back to 44100, so the divisions in elapsedFrames and
        // nextStepLength never see zero.
        this.sampleRate = sampleRate > 0 ? sampleRate : 44100;
    }

    public final boolean isStopped() {
        return signal.isEnded();
    }

    // Milliseconds since the first step (0 before it).
    public final long elapsedFrames() {
        if (startFrame == -1L || currentFrame <= startFrame) {
            return 0L;
        }
        // Example: 22050 frames past the start at 44100 Hz gives 500.
        return (long) ((currentFrame - startFrame) * 1000.0 / sampleRate);
    }

    /**
     * Moves up to frames frames on and returns how many were used: it stops at the next step, so
     * the caller can read that step's record before going on.
     */
    public final long advance(long frames) {
        if (frames <= 0L) {
            return 0L;
        }
        // Silence is used up before startFrame is set, so the wait does not count as elapsed time.
        if (pendingFrames > 0L) {
            long wait = Math.min(frames, pendingFrames);
            pendingFrames -= wait;
            currentFrame += wait;
            return wait;
        }
        if (startFrame == -1L) {
            startFrame = currentFrame;
        }
        if (stepLength <= 0L) {
            stepLength = nextStepLength();
        }
        // Example: with frames 1024, stepLength 5513 and delay 5000, only 513 frames are used; the
        // caller passes the remaining 511 on its next call.
        long used = Math.min(frames, stepLength - delay);
        delay += used;
        currentFrame += used;
        if (delay >= stepLength) {
            delay = 0L;
            // Clearing stepLength makes the next call compute a fresh length, which is where a new
            // tempo is picked up.
            stepLength = 0L;
            controller.advance(elapsedFrames());
        }
        return used;
    }

    private long nextStepLength() {
        float ticksPerMinute = controller.getTicksPerMinute();
        if (ticksPerMinute <= 0.0f) {
            return sampleRate;
        }
        double framesPerTick = 60.0 * sampleRate / ticksPerMinute;
        // Example: 44100 Hz at 480 ticks per minute gives 5512.5; with fraction 0 this rounds to
        // 5513 and leaves fraction at -0.5, so the next step is 5512 and the carry returns to 0.
        long frames = (long) (framesPerTick + fraction + 0.5);
        fraction += framesPerTick - frames;
        return Math.max(1L, frames);
    }
}
