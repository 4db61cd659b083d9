package unnamed;

/**
 * Background thread that renders from a {@link RenderController} into an {@link AudioSource} while
 * the controller runs, then renders a fade-out tail and marks the source finished.
 *
 * <p>For a {@link TimedSource}, waits until its gate is open, giving up after 3 seconds.
 */
public final class RenderThread extends Thread {

    public final RenderController owner;
    public final TaskLauncher callback;
    public volatile AudioSource source;   // cleared when finished

    public RenderThread(RenderController owner, AudioSource source, TaskLauncher callback) {
        this.owner  = owner;
        this.callback = callback;
        this.source   = source;
    }

    @Override
    public final void run() {
        // Uses at least 4096 frames, whatever the source reports.
        int slotSize  = Math.max(4096, (int) source.bufferSize());
        AudioBuffer frame = new AudioBuffer(slotSize, 2);
        boolean timed = source instanceof TimedSource;
        long waitStart = 0L;
        boolean waiting = false;
        boolean timedOut = false;

        while (true) {
            if (!(owner.running & !owner.renderTask.clock.isStopped())) {
                break;
            }
            // Any render resets the wait, so the 3 second limit applies to each continuous
            // closed-gate span.
            if (timed && !((TimedSource) source).gate.isOpen()) {
                long now = System.nanoTime();
                if (!waiting) {
                    waitStart = now;
                    waiting = true;
                } else if (now - waitStart > 3_000_000_000L) {
                    timedOut = true;
                    break;
                }
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the caller can still see it.
                    Thread.currentThread().interrupt();
                    break;
                }
                continue;
            }

            owner.renderTask.renderBlock(frame);
            source.render(frame, frame.frames());
            waiting = false;
        }

        // notify the callback if the clock stopped or waiting timed out
        if (owner.renderTask.clock.isStopped() || timedOut) {
            owner.running = false;
            callback.reset();
        }


            long scale = source.getTimeScale();
            // The tail is 4000 ms after a clock stop and 50 ms otherwise, in time-scale units. At
            // scale 44100, 4 s is 176400 frames, which is 44 buffers of 4096.
            long duration = (owner.renderTask.clock.isStopped() ? 4000 : 50) * scale / 1000L;
            int frameCount = (int) Math.ceil(duration * 1.0 / frame.frames());

            // Spread over the whole tail, the exponent lowers gain from 1 to e^-9.226, about -80
            // dB.
            float increment = -9.226f;
            float vol = 1;
            float mult = (float) Math.exp(increment / (frame.frames() * frameCount));
            for (int i = 0; i < frameCount; i++) {
                owner.renderTask.renderBlock(frame);
                // apply quick fade-out
                int frames = frame.frames();
                int channels = frame.channels;
                for (int j = 0; j < frames; j++) {
                    vol *= mult;
                    for (int k = 0; k < channels; k++) {
                        float sample = frame.get(j, k);
                        frame.set(sample * vol, j, k);
                    }
                }
                // render to audio source
                source.render(frame, frame.frames());
            }

        // The source is cleared only after it is marked finished. Being volatile, the null is
        // visible to other threads.
        source.setFinished(true);
        source = null;
    }
}
