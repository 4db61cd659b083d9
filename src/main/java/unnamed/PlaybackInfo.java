/*
 * Holds one snapshot of playback state: timeline, current and loading period, requested and actual
 * positions, buffering, play-when-ready settings, error and track selection. Most fields are
 * final, and each copyWith method returns a new instance that replaces one group of fields and
 * carries the rest over unchanged. Only the four position and buffering longs are volatile and can
 * change in place. copyWithPositionUpdate and copyWithNewPositions stamp the new instance with the
 * elapsed-realtime clock, and getEstimatedPositionUs extrapolates from that stamp while isPlaying
 * holds.
 */
package unnamed;

import android.os.SystemClock;

import java.util.List;

public final class PlaybackInfo {

    /**
     * One shared id wrapping a fresh Object; createInitial uses it as both the current and the
     * loading period id.
     */
    public static final h92 unsetPeriodId = new h92(new Object());
    public final h92 periodId;
    public final int playbackState;
    public final boolean isLoading;
    public final u14 trackSelectorResult;
    public final h92 loadingPeriodId;
    public final int playWhenReadyChangeReason;
    public final uu2 playbackParameters;
    public final long requestedPositionUs;
    public final long requestedContentPositionUs;
    public final gz3 timeline;
    public final gw0 playbackError;
    public final l14 trackGroups;
    public final List staticMetadata;
    public final boolean playWhenReady;
    public final int playbackSuppressionReason;
    /**
     * These four longs are volatile, so a write by one thread is seen by others without building a
     * new snapshot.
     */
    public volatile long bufferedPositionUs;
    /**
     * SystemClock.elapsedRealtime in milliseconds at the moment positionUs was set; the estimate
     * measures elapsed time from it.
     */
    public volatile long positionUpdateTimeMs;
    public volatile long positionUs;
    public volatile long totalBufferedDurationUs;
    public final boolean sleepingForOffload;

    /**
     * Stores every argument as given, with no checks or copies.
     */
    public PlaybackInfo(
            gz3 timeline,
            h92 periodId,
            long requestedPositionUs,
            long requestedContentPositionUs,
            int playbackState,
            gw0 playbackError,
            boolean isLoading,
            l14 trackGroups,
            u14 trackSelectorResult,
            List staticMetadata,
            h92 loadingPeriodId,
            boolean playWhenReady,
            int playWhenReadyChangeReason,
            int playbackSuppressionReason,
            uu2 playbackParameters,
            long bufferedPositionUs,
            long totalBufferedDurationUs,
            long positionUs,
            long positionUpdateTimeMs,
            boolean sleepingForOffload) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.requestedPositionUs = requestedPositionUs;
        this.requestedContentPositionUs = requestedContentPositionUs;
        this.playbackState = playbackState;
        this.playbackError = playbackError;
        this.isLoading = isLoading;
        this.trackGroups = trackGroups;
        this.trackSelectorResult = trackSelectorResult;
        this.staticMetadata = staticMetadata;
        this.loadingPeriodId = loadingPeriodId;
        this.playWhenReady = playWhenReady;
        this.playWhenReadyChangeReason = playWhenReadyChangeReason;
        this.playbackSuppressionReason = playbackSuppressionReason;
        this.playbackParameters = playbackParameters;
        this.bufferedPositionUs = bufferedPositionUs;
        this.totalBufferedDurationUs = totalBufferedDurationUs;
        this.positionUs = positionUs;
        this.positionUpdateTimeMs = positionUpdateTimeMs;
        this.sleepingForOffload = sleepingForOffload;
    }

    /**
     * Starts with playbackState 1, playWhenReady false, no error, every position and stamp 0, and
     * requestedPositionUs at Long.MIN_VALUE + 1. Because isPlaying is false here,
     * getEstimatedPositionUs returns 0 rather than extrapolating from the zero stamp.
     */
    public static unnamed.PlaybackInfo createInitial(u14 emptyTrackSelectorResult) {
        return new unnamed.PlaybackInfo(
                gz3.a,
                unsetPeriodId,
                -9223372036854775807L,
                0L,
                1,
                null,
                false,
                l14.d,
                emptyTrackSelectorResult,
                l63.e,
                unsetPeriodId,
                false,
                1,
                0,
                uu2.d,
                0L,
                0L,
                0L,
                0L,
                false);
    }

    /**
     * Freezes the extrapolated position into positionUs and restamps with the current clock, so
     * later estimates count only from this moment.
     */
    public final unnamed.PlaybackInfo copyWithPositionUpdate() {
        return new unnamed.PlaybackInfo(
                timeline,
                periodId,
                requestedPositionUs,
                requestedContentPositionUs,
                playbackState,
                playbackError,
                isLoading,
                trackGroups,
                trackSelectorResult,
                staticMetadata,
                loadingPeriodId,
                playWhenReady,
                playWhenReadyChangeReason,
                playbackSuppressionReason,
                playbackParameters,
                bufferedPositionUs,
                totalBufferedDurationUs,
                getEstimatedPositionUs(),
                SystemClock.elapsedRealtime(),
                sleepingForOffload);
    }

    /**
     * Replaces only the loading period; positions and their stamp are carried over untouched.
     */
    public final unnamed.PlaybackInfo copyWithLoadingPeriodId(h92 loadingPeriodId) {
        return new unnamed.PlaybackInfo(
                timeline,
                periodId,
                requestedPositionUs,
                requestedContentPositionUs,
                playbackState,
                playbackError,
                isLoading,
                trackGroups,
                trackSelectorResult,
                staticMetadata,
                loadingPeriodId,
                playWhenReady,
                playWhenReadyChangeReason,
                playbackSuppressionReason,
                playbackParameters,
                bufferedPositionUs,
                totalBufferedDurationUs,
                positionUs,
                positionUpdateTimeMs,
                sleepingForOffload);
    }

    /**
     * Replaces period, positions, total buffered duration and track data, keeps
     * bufferedPositionUs, and restamps with the current clock; positionUs is stored as passed, not
     * estimated.
     */
    public final unnamed.PlaybackInfo copyWithNewPositions(
            h92 periodId,
            long positionUs,
            long requestedPositionUs,
            long requestedContentPositionUs,
            long totalBufferedDurationUs,
            l14 trackGroups,
            u14 trackSelectorResult,
            List staticMetadata) {
        return new unnamed.PlaybackInfo(
                timeline,
                periodId,
                requestedPositionUs,
                requestedContentPositionUs,
                playbackState,
                playbackError,
                isLoading,
                trackGroups,
                trackSelectorResult,
                staticMetadata,
                loadingPeriodId,
                playWhenReady,
                playWhenReadyChangeReason,
                playbackSuppressionReason,
                playbackParameters,
                bufferedPositionUs,
                totalBufferedDurationUs,
                positionUs,
                SystemClock.elapsedRealtime(),
                sleepingForOffload);
    }

    /**
     * The arguments come in a different order from the constructor, which takes playWhenReady
     * first and then the two reasons.
     */
    public final unnamed.PlaybackInfo copyWithPlayWhenReady(
            int playWhenReadyChangeReason, int playbackSuppressionReason, boolean playWhenReady) {
        return new unnamed.PlaybackInfo(
                timeline,
                periodId,
                requestedPositionUs,
                requestedContentPositionUs,
                playbackState,
                playbackError,
                isLoading,
                trackGroups,
                trackSelectorResult,
                staticMetadata,
                loadingPeriodId,
                playWhenReady,
                playWhenReadyChangeReason,
                playbackSuppressionReason,
                playbackParameters,
                bufferedPositionUs,
                totalBufferedDurationUs,
                positionUs,
                positionUpdateTimeMs,
                sleepingForOffload);
    }

    /**
     * Replaces only the error; passing null stores no error.
     */
    public final unnamed.PlaybackInfo copyWithPlaybackError(gw0 playbackError) {
        return new unnamed.PlaybackInfo(
                timeline,
                periodId,
                requestedPositionUs,
                requestedContentPositionUs,
                playbackState,
                playbackError,
                isLoading,
                trackGroups,
                trackSelectorResult,
                staticMetadata,
                loadingPeriodId,
                playWhenReady,
                playWhenReadyChangeReason,
                playbackSuppressionReason,
                playbackParameters,
                bufferedPositionUs,
                totalBufferedDurationUs,
                positionUs,
                positionUpdateTimeMs,
                sleepingForOffload);
    }

    /**
     * Keeps positionUs and its stamp, so if the new state makes isPlaying true, the estimate
     * counts time from that older stamp.
     */
    public final unnamed.PlaybackInfo copyWithPlaybackState(int playbackState) {
        return new unnamed.PlaybackInfo(
                timeline,
                periodId,
                requestedPositionUs,
                requestedContentPositionUs,
                playbackState,
                playbackError,
                isLoading,
                trackGroups,
                trackSelectorResult,
                staticMetadata,
                loadingPeriodId,
                playWhenReady,
                playWhenReadyChangeReason,
                playbackSuppressionReason,
                playbackParameters,
                bufferedPositionUs,
                totalBufferedDurationUs,
                positionUs,
                positionUpdateTimeMs,
                sleepingForOffload);
    }

    /**
     * Replaces only the timeline; the period ids are carried over without being checked against
     * it.
     */
    public final unnamed.PlaybackInfo copyWithTimeline(gz3 timeline) {
        return new unnamed.PlaybackInfo(
                timeline,
                periodId,
                requestedPositionUs,
                requestedContentPositionUs,
                playbackState,
                playbackError,
                isLoading,
                trackGroups,
                trackSelectorResult,
                staticMetadata,
                loadingPeriodId,
                playWhenReady,
                playWhenReadyChangeReason,
                playbackSuppressionReason,
                playbackParameters,
                bufferedPositionUs,
                totalBufferedDurationUs,
                positionUs,
                positionUpdateTimeMs,
                sleepingForOffload);
    }

    /**
     * When not playing, returns the stored position unchanged; otherwise it advances that position
     * by the time since its stamp.
     */
    public final long getEstimatedPositionUs() {
        if (!isPlaying()) {
            return positionUs;
        }
        long lastPositionUs;
        long updateTimeMs;
        // Re-read until both volatile values belong to the same update.
        do {
            // Reading the stamp before the position lets the while check catch a writer that
            // restamped between the two reads.
            updateTimeMs = positionUpdateTimeMs;
            lastPositionUs = positionUs;
        } while (updateTimeMs != positionUpdateTimeMs);
        // The elapsed milliseconds are multiplied by playbackParameters.a, cast to long, added to
        // i94.M of the last position, and the sum goes through i94.E; for example, 200 ms with a
        // of 1.5 adds 300.
        long elapsedMs = SystemClock.elapsedRealtime() - updateTimeMs;
        return i94.E(i94.M(lastPositionUs)
                + (long) (elapsedMs * playbackParameters.a));
    }

    public final boolean isPlaying() {
        // All three must hold: state 3, playWhenReady true and suppression reason 0; for example,
        // suppression reason 1 gives false and freezes the estimate.
        return playbackState == 3 && playWhenReady && playbackSuppressionReason == 0;
    }
}
