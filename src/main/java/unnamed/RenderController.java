/*
 * Starts and steers a render thread paired with a SpikeScheduler. The constructor wires frame and
 * tick callbacks, seeks the prepared handle to startTime and starts the thread last. Pause state
 * lives in the scheduler's stateRef and changes only by compare-and-set. togglePause flips
 * RENDERING to PAUSED and PAUSED to UNPAUSING, and resume moves WAITING to READY. stop and join
 * clear the volatile running flag, and join also waits for the thread.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class RenderController {
    public final SpikeScheduler renderTask;
    public final RenderThread thread;
    public final PlaybackClock clock;
    public volatile boolean running;

    public RenderController(PlaybackClock clock, RenderConfig config, RenderParams params, TaskLauncher launcher, long startTime, boolean checkInterrupts) {
        this.running = true;
        TaggedCallback onFrame = new TaggedCallback(this, 6);
        TaskHandle handle = launcher.prepare(onFrame);
        handle.seekTo(startTime);
        this.thread = new RenderThread(this, handle, launcher);
        TaggedCallback onTick = new TaggedCallback(handle, 7);
        this.renderTask = new SpikeScheduler(clock, params, onTick, config, checkInterrupts);
        this.clock = clock;
        // Started only after every field is assigned, so the thread sees the finished controller
        // through its reference to this.
        this.thread.start();
    }

    public final void setClockOffset(long offset) {
        this.clock.offset = offset;
    }

    public final void stop() {
        this.running = false;
    }

    public final void join() {
        this.running = false;
        if (this.thread != null) {
            try {
                this.thread.join();
            } catch (InterruptedException e) {
                // An interrupt during the wait is rethrown through InsetListener.throwRuntime.
                InsetListener.throwRuntime(e);
            }
        }
    }

    public final int getQueueSize() {
        return this.renderTask.eventCount;
    }

    public final long getCurrentTime() {
        return this.renderTask.totalSamples;
    }

    public final boolean isPaused() {
        return this.renderTask.stateRef.get() == State.PAUSED;
    }

    public final boolean isRunning() {
        return this.running;
    }

    public final void resume() {
        AtomicReference ref = this.renderTask.stateRef;

        State state;
        // Retries only while the state is still WAITING; any other state ends the call with no
        // change.
        do {
            state = State.WAITING;
            if (ref.compareAndSet(state, State.READY)) {
                break;
            }
        } while(ref.get() == state);
    }

    public final void seekTo(long time) {
        TaskHandle handle = (TaskHandle) this.thread.source;
        if (handle != null) {
            handle.seekTo(time);
        }

    }

    public final void togglePause() {
        AtomicReference state = this.renderTask.stateRef;

        retry:
        while (true) {
            State currentState = (State) state.get();
            // a paused state moves to unpausing, a rendering one to paused
            State nextState = State.PAUSED;
            if (currentState == State.PAUSED) {
                nextState = State.UNPAUSING;
            } else if (currentState != State.RENDERING) {
                return;
            }
            // If the compare fails because another thread changed the state, the outer loop
            // re-reads it. For example, a PAUSED read that has since become UNPAUSING then returns
            // without a change.
            while (!state.compareAndSet(currentState, nextState)) {
                if (state.get() != currentState) {
                    continue retry;
                }
            }
            return;
        }
    }
}
