package unnamed;

import java.util.Random;

public final class SamplingDecider {
    public final androidx.core.util.Pair conditions;
    public final PackedState settings;
    public final int randomOffset;
    public int count;
    public float ratio;
    public boolean enabled;
    public final AbstractPlayer source;
    public final ActionWrapper sink;
    // Speed trainer progress (PlaybackController.update): bars and seconds since the last step,
    // and which of the two ramps (conditions first: up, second: down) is running.
    public int barCount;
    public float elapsedSeconds;
    public boolean rampingUp = true;
    // Told about each tempo step (null: nobody shows it).
    public TrainerListener listener;

    public SamplingDecider(AbstractPlayer player, LoadRequest loadRequest, ActionWrapper actionWrapper) {
        this.source = player;
        this.conditions = loadRequest.speedTrainer;
        this.settings = loadRequest.muteBars;
        this.sink = actionWrapper;
        boolean firstCanRetry = ((RetryState) this.conditions.first).isActive();
        // True when the first can retry or the second cannot.
        this.enabled = (!(((RetryState) this.conditions.second).isActive())) | firstCanRetry;
        // Per-instance offset in [0, 10000) shifts the hash so separate instances pick different
        // bars and beats.
        this.randomOffset = new Random().nextInt(10000);
    }

    public boolean shouldMute(int bar, int beat, long elapsedMs) {
        long fadeInMs;
        PackedState packedState = this.settings;
        boolean[] enabledModes = packedState.enabledModes;
        // A negative bar or a disabled setting never mutes.
        if (!packedState.enabled || bar < 0) {
            return false;
        }
        if (enabledModes[0]) {
            int onCount = packedState.playBars;
            int offCount = packedState.mutedBars;
            int cycle = onCount + offCount;
            // cycle > 0 avoids division by zero. Example: playBars 3, mutedBars 2 returns true for
            // bars 3 and 4 of every 5.
            if (cycle > 0 && bar % cycle >= onCount) {
                return true;
            }
        }
        // Deterministic pseudo-random hash of the bar, compared against a threshold scaled by elapsed time.
        if (enabledModes[1]) {
            fadeInMs = packedState.randomBarFadeInMs;
            // Elapsed fraction clamped to [0, 1]; a non-positive duration counts as fully elapsed.
            double barFadeInProgress = Math.max(0.0, Math.min(1.0, fadeInMs > 0 ? elapsedMs * 1.0 / fadeInMs : 1.0));
            // The hash lies in [0, 1); a randomBarFraction of 1.0 always mutes.
            if (packedState.randomBarFraction == 1.0f || Math.abs((this.randomOffset + bar) * 40507L % 65536L) / 65536.0f < packedState.randomBarFraction * barFadeInProgress) {
                return true;
            }
        }
        if (!enabledModes[2]) {
            return false;
        }
        fadeInMs = packedState.randomBeatFadeInMs;
        double progress = Math.max(0.0, Math.min(1.0, fadeInMs > 0 ? elapsedMs * 1.0 / fadeInMs : 1.0));
        // Combines the bar and the beat into one index so each beat hashes differently.
        int beatsPerBar = source.activeBuffer.getWidth();
        if (packedState.randomBeatFraction == 1.0f || Math.abs((this.randomOffset + ((beatsPerBar * bar) + beat)) * 40507L % 65536L) / 65536.0f < packedState.randomBeatFraction * progress) {
            return true;
        }
        return false;
    }
}
