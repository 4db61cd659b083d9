/*
 * Wraps a child PlaybackSource and publishes a MaskedTimeline that stands in until the child
 * reports its own timeline, so periods can be requested before the child is prepared. createPeriod
 * either creates the child period at once, after a refresh, or parks it as pendingPeriod and
 * starts child preparation. onChildTimelineChanged rebuilds the mask, clamps the pending period's
 * start position and creates it. Period UIDs are swapped between the placeholder and the real UID
 * in both directions, and releaseSource clears the prepare and refresh flags.
 */
package unnamed;

import android.util.Pair;

public final class TimelineMediaSource extends WrappingSource {
    /**
     * True only when lazy preparation was requested and the child has a single window;
     * prepareSource then leaves the child alone and createPeriod starts it.
     */
    public final boolean useLazyPreparation;
    public final TimelineWindow window;
    public final TimelinePeriod period;
    /**
     * Never mutated in place, only replaced; once hasRealTimeline is set, each rebuild carries
     * over the existing window and period UIDs.
     */
    public MaskedTimeline timeline;
    /**
     * The period requested before the first child timeline arrived; only one is tracked, so a
     * second early createPeriod overwrites it.
     */
    public MaskedPeriod pendingPeriod;
    /**
     * Prevents prepareChild from being called twice across prepareSource and createPeriod.
     */
    public boolean childPrepareStarted;
    /**
     * Set once the child has reported a timeline; decides whether createPeriod can create the
     * child period immediately.
     */
    public boolean sourceInfoRefreshed;
    /**
     * Once true, later timelines keep the current window and period UIDs instead of taking them
     * from the child.
     */
    public boolean hasRealTimeline;

    public TimelineMediaSource(PlaybackSource mediaSource, boolean lazyPreparation) {
        super(mediaSource);
        this.useLazyPreparation = lazyPreparation && mediaSource.isSingleWindow();
        this.window = new TimelineWindow();
        this.period = new TimelinePeriod();
        MediaTimeline initialTimeline = mediaSource.getInitialTimeline();
        // A child that offers an initial timeline counts as real at once, with null window and
        // period UIDs in the mask.
        if (initialTimeline != null) {
            this.timeline = new MaskedTimeline(initialTimeline, null, null);
            this.hasRealTimeline = true;
            return;
        }
        MediaEntry mediaEntry = mediaSource.getMediaItem();
        // Otherwise a stub timeline built from the media item stands in, using the default window
        // UID and the placeholder period UID.
        this.timeline = new MaskedTimeline(new StubTimeline(mediaEntry), TimelineWindow.DEFAULT_UID, MaskedTimeline.PLACEHOLDER_UID);
    }

    @Override
    public final void releaseSource() {
        // Cleared so that a later prepare starts the child again and new periods wait for a fresh
        // timeline.
        this.childPrepareStarted = false;
        this.sourceInfoRefreshed = false;
        super.releaseSource();
    }

    @Override
    public final PeriodId mapChildPeriodId(PeriodId periodId) {
        Object obj = periodId.periodUid;
        Object obj2 = this.timeline.periodUid;
        // Maps the child's real period UID back to the placeholder when it matches the UID
        // recorded in the mask, which inverts the mapping in createPeriod; any other UID passes
        // through unchanged.
        if (obj2 != null && obj2.equals(obj)) {
            obj = MaskedTimeline.PLACEHOLDER_UID;
        }
        return periodId.withPeriodUid(obj);
    }

    @Override
    public final void releasePeriod(PlaybackPeriod playbackPeriod) {
        MaskedPeriod maskedPeriod = (MaskedPeriod) playbackPeriod;
        // Only a non-null inner period is passed to the child for release.
        if (maskedPeriod.period != null) {
            PlaybackSource source = maskedPeriod.source;
            source.releasePeriod(maskedPeriod.period);
        }
        if (playbackPeriod == this.pendingPeriod) {
            this.pendingPeriod = null;
        }
    }

    @Override
    public final MaskedPeriod createPeriod(PeriodId periodId, BufferAllocator allocator, long j) {
        MaskedPeriod maskedPeriod = new MaskedPeriod(periodId, allocator, j);
        PlaybackSource mediaSource = this.child;
        // A fresh MaskedPeriod must not have a source yet; otherwise the check fails.
        Checks.checkState(maskedPeriod.source == null);
        maskedPeriod.source = mediaSource;
        if (this.sourceInfoRefreshed) {
            Object obj = periodId.periodUid;
            // Swaps the placeholder for the real period UID recorded in the mask before asking the
            // child; other UIDs are used as given.
            if (this.timeline.periodUid != null && obj.equals(MaskedTimeline.PLACEHOLDER_UID)) {
                obj = this.timeline.periodUid;
            }
            maskedPeriod.createPeriod(periodId.withPeriodUid(obj));
        } else {
            // Before the first timeline, the period waits here and is created later in
            // onChildTimelineChanged.
            this.pendingPeriod = maskedPeriod;
            if (!this.childPrepareStarted) {
                this.childPrepareStarted = true;
                prepareChild(null, this.child);
            }
        }
        return maskedPeriod;
    }

    /**
     * Needs a non-null pendingPeriod; if its UID is found in the mask, clamps the position to just
     * before the period's end and stores it as the override. Example: duration 10000 and j 12000
     * give 9999, and duration 0 gives 0. Returns false for an unknown UID and leaves the override
     * unchanged.
     */
    public final boolean updatePreparePosition(long j) {
        MaskedPeriod maskedPeriod = this.pendingPeriod;
        int b = this.timeline.indexOfPeriod(maskedPeriod.id.periodUid);
        if (b != -1) {
            MaskedTimeline maskedTimeline = this.timeline;
            TimelinePeriod timelinePeriod = this.period;
            maskedTimeline.getPeriod(b, timelinePeriod, false);
            long j2 = timelinePeriod.duration;
            // -9223372036854775807L marks an unknown duration
            if (j2 != -9223372036854775807L && j >= j2) {
                j = Math.max(0L, j2 - 1);
            }
            maskedPeriod.preparePositionOverride = j;
            return true;
        }
        return false;
    }

    @Override
    public final void maybeThrowSourceInfoRefreshError() {
    }

    @Override
    public final void updateMediaItem(MediaEntry mediaEntry) {
        // Keeps the wrapped timeline and its UIDs and swaps only the media item; without a real
        // timeline, a new stub is built as in the constructor.
        if (this.hasRealTimeline) {
            MaskedTimeline maskedTimeline = this.timeline;
            UpdatedEntryTimeline updatedTimeline = new UpdatedEntryTimeline(this.timeline.wrapped, mediaEntry);
            this.timeline = new MaskedTimeline(updatedTimeline, maskedTimeline.windowUid, maskedTimeline.periodUid);
        } else {
            this.timeline = new MaskedTimeline(new StubTimeline(mediaEntry), TimelineWindow.DEFAULT_UID, MaskedTimeline.PLACEHOLDER_UID);
        }
        this.child.updateMediaItem(mediaEntry);
    }

    @Override
    public final void onChildTimelineChanged(MediaTimeline mediaTimeline) {
        Object obj;
        PeriodId periodId;
        long j;
        long j2;
        // Later refreshes keep the UIDs and re-clamp the pending override against the new
        // durations, but periodId stays null, so the period is not created again.
        if (this.sourceInfoRefreshed) {
            MaskedTimeline maskedTimeline = this.timeline;
            this.timeline = new MaskedTimeline(mediaTimeline, maskedTimeline.windowUid, maskedTimeline.periodUid);
            MaskedPeriod maskedPeriod = this.pendingPeriod;
            if (maskedPeriod != null) {
                updatePreparePosition(maskedPeriod.preparePositionOverride);
            }
            periodId = null;
        } else if (mediaTimeline.isEmpty()) {
            if (this.hasRealTimeline) {
                MaskedTimeline maskedTimeline2 = this.timeline;
                this.timeline = new MaskedTimeline(mediaTimeline, maskedTimeline2.windowUid, maskedTimeline2.periodUid);
            } else {
                this.timeline = new MaskedTimeline(mediaTimeline, TimelineWindow.DEFAULT_UID, MaskedTimeline.PLACEHOLDER_UID);
            }
            periodId = null;
        } else {
            // First non-empty timeline: work out where the pending period should start, measured
            // in window 0.
            TimelineWindow timelineWindow = this.window;
            mediaTimeline.getWindow(0, timelineWindow);
            long j3 = timelineWindow.defaultPosition;
            Object obj2 = timelineWindow.uid;
            MaskedPeriod maskedPeriod2 = this.pendingPeriod;
            TimelinePeriod timelinePeriod = this.period;
            // The pending period's position becomes window time through the mask's
            // positionInWindow; if that equals the mask's default position, the child's default is
            // used instead. Example: offset 0, position 0 and mask default 0 give the child's
            // default, such as 5000.
            if (maskedPeriod2 != null) {
                long j4 = maskedPeriod2.preparePosition;
                this.timeline.getPeriodByUid(maskedPeriod2.id.periodUid, timelinePeriod);
                j2 = timelinePeriod.positionInWindow + j4;
                this.timeline.fillWindow(0, timelineWindow, 0L);
                if (j2 == timelineWindow.defaultPosition) {
                    j2 = j3;
                }
                j = j2;
            } else {
                j = j3;
            }
            // Turns the window position into a period UID and an offset within that period;
            // without a real timeline, that UID becomes the mask's real period UID.
            Pair i = mediaTimeline.getPeriodPosition(timelineWindow, timelinePeriod, 0, j);
            obj = i.first;
            long longValue = ((Long) i.second).longValue();
            if (this.hasRealTimeline) {
                MaskedTimeline maskedTimeline3 = this.timeline;
                this.timeline = new MaskedTimeline(mediaTimeline, maskedTimeline3.windowUid, maskedTimeline3.periodUid);
            } else {
                this.timeline = new MaskedTimeline(mediaTimeline, obj2, obj);
            }
            MaskedPeriod maskedPeriod3 = this.pendingPeriod;
            // The pending period is created only if its UID resolves in the new mask, with its
            // placeholder UID swapped for the real one as in createPeriod.
            if (maskedPeriod3 != null && updatePreparePosition(longValue)) {
                PeriodId periodId2 = maskedPeriod3.id;
                Object obj3 = periodId2.periodUid;
                Object obj4 = this.timeline.periodUid;
                if (obj4 != null && obj3.equals(MaskedTimeline.PLACEHOLDER_UID)) {
                    obj3 = this.timeline.periodUid;
                }
                periodId = periodId2.withPeriodUid(obj3);
            } else {
                periodId = null;
            }
        }
        this.hasRealTimeline = true;
        this.sourceInfoRefreshed = true;
        // Both flags are set before the timeline is published, and the pending period is created
        // only after refreshSourceInfo.
        refreshSourceInfo(this.timeline);
        if (periodId != null) {
            MaskedPeriod maskedPeriod4 = this.pendingPeriod;
            maskedPeriod4.createPeriod(periodId);
        }
    }

    @Override
    public final void prepareSource() {
        // Lazy sources leave child preparation to the first createPeriod.
        if (!this.useLazyPreparation) {
            this.childPrepareStarted = true;
            prepareChild(null, this.child);
        }
    }
}
