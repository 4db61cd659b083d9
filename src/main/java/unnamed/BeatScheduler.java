/*
 * Holds per-beat flags for a beat sequence and turns each flag into a note layout when that beat
 * is scheduled. Apart from size and bpm, the beat, input and sound queries return fixed defaults.
 * The three Object fields change meaning with the constructor. The two-argument form backs the
 * beat methods, and the four-argument form backs the billing failure callback. Calling a method
 * meant for the other form fails its cast.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzcr;
import com.google.android.gms.internal.play_billing.zzic;

import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicIntegerArray;

public final class BeatScheduler implements zzcr, InputHandler, BeatSource, SoundSource {
    public final int size;
    // Per-beat flags, or the EventLogger for the billing callback
    public final Object store;
    // PlayerState, or the SampleSource for the billing callback
    public final Object source;
    // SequenceProvider, or the Runnable for the billing callback
    public final Object handler;

    public BeatScheduler(PlayerState playerState, SequenceProvider sequenceProvider) {
        // BeatSequence.size is read once here, so the flag array length and getSize stay fixed for
        // this object even if that static value changes later.
        int count = this.size = BeatSequence.size;
        this.store = new AtomicIntegerArray(count);
        this.source = playerState;
        this.handler = sequenceProvider;
    }

    /**
     * Logs under code 28, using the timeout reason for TimeoutException and the exception reason
     * for anything else, and writes a log line. It then runs the stored Runnable in both cases.
     */
    public void onBillingOverrideFailure(Throwable error) {
        if (error instanceof TimeoutException) {
            ((EventLogger) this.store).logError(28, EventCodes.OVERRIDE_FAILED, zzic.BILLING_OVERRIDE_SERVICE_CALL_TIMEOUT);
            zzc.i("BillingClientTesting", "Asynchronous call to Billing Override Service timed out.", error);
        } else {
            ((EventLogger) this.store).logError(28, EventCodes.OVERRIDE_FAILED, zzic.BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION);
            zzc.i("BillingClientTesting", "An error occurred while retrieving billing override.", error);
        }
        ((Runnable) this.handler).run();
    }

    @Override
    public final int getAccent() {
        return 0;
    }

    @Override
    public final int getBeatIndex() {
        return 0;
    }

    @Override
    public final int getBpm() {
        // Reads bpm live from the PlayerState, so tempo changes show up without rebuilding this
        // object.
        return ((PlayerState) this.source).bpm;
    }

    @Override
    public final int getOffset() {
        return 0;
    }

    @Override
    public final BeatSource getSequence() {
        return this;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final long getTimestamp() {
        return 0L;
    }

    @Override
    public final int getSubdivision() {
        return 0;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final boolean isFlagged(int beat) {
        // Reads the flag without clearing it; only scheduleBeat consumes a flag. A beat outside
        // 0..size-1 throws IndexOutOfBoundsException.
        return ((AtomicIntegerArray) this.store).get(beat) != 0;
    }

    @Override
    public final boolean isMuted() {
        return false;
    }

    @Override
    public final boolean isPlaying() {
        return false;
    }

    @Override
    public final void onTick(long time) {
    }

    @Override
    public final void populateSample(int beat, int bar, int subdivision, boolean accented, long time, SampleInfo sampleInfo) {
        // Describes a single active step with sound index -1 and gain 0, so the sample plays at
        // zero volume.
        sampleInfo.active = true;
        sampleInfo.soundIndex = -1;
        sampleInfo.count = 1;
        sampleInfo.step = 1;
        sampleInfo.gain = 0.0f;
    }

    @Override
    public final boolean shouldSkip(int beat, int bar, int subdivision, boolean accented, long time, boolean forced) {
        return false;
    }

    @Override
    public final int getRepeat() {
        return 0;
    }

    @Override
    public final int getPhase() {
        return 0;
    }

    @Override
    public final int getSwing() {
        return 0;
    }

    @Override
    public final float getMaxTempo() {
        return 1200.0f;
    }

    @Override
    public final boolean needsRefresh(int beat, long time) {
        return false;
    }

    @Override
    public final void scheduleBeat(int beat, int bar, int subdivision, int tick, boolean accented, long time, HyphenatedTextLayout hyphenatedTextLayout) {
        // getAndSet reads and clears the flag in one atomic step, so each set flag is used by
        // exactly one call even with other threads writing. For example, if beat 2 holds 3, andSet
        // is 3 and the slot becomes 0, so the next call for beat 2 sees 0.
        int andSet = ((AtomicIntegerArray) this.store).getAndSet(beat, 0);
        SequenceProvider provider = (SequenceProvider) this.handler;
        int accent = ((BeatSequence) provider.get()).getAccent(beat);
        BeatType b = ((BeatSequence) provider.get()).getBeatType(beat);
        // A FLAM flag ignores the sequence's accent and beat type. The layout is reset to one
        // entry holding a fixed note, and the rudiment pattern is skipped.
        if (BeatType.fromValue(andSet) == BeatType.FLAM) {
            hyphenatedTextLayout.index = 0;
            hyphenatedTextLayout.count = 1;
            hyphenatedTextLayout.addNote(2, -15, -1);
            return;
        }
        // Every other flag value, including 0 for an unflagged beat, goes through the rudiment
        // pattern with the sequence's accent and beat type.
        BitstreamUtil.applyRudimentPattern(andSet, 0, accent, b, hyphenatedTextLayout);
    }

    /**
     * Billing-callback form: the fields hold the logger, a SampleSource and the Runnable, so the
     * beat methods' casts would fail on this instance.
     */
    public BeatScheduler(EventLogger logger, int size, SampleSource sampleSource, Runnable callback) {
        this.size = size;
        this.source = sampleSource;
        this.handler = callback;
        this.store = logger;
    }
}
