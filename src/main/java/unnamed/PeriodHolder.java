/*
 * Tracks one playback session's window and, for ads, its media period, and decides whether a new
 * playback event belongs to a later session. canReplaceWith compares a new event's period with the
 * stored window index, sequence number and ad position. updatePosition remaps the window index
 * when the timeline changes and reports whether the session still exists. Both methods read and
 * write the mutable fields, and updatePosition borrows the window and period scratch objects of
 * the shared SessionTracker.
 */
package unnamed;

public final class PeriodHolder {
    public final String periodId;
    public final SessionTracker timelineHolder;

    public MediaPeriodKey mediaPeriodId;
    public long lastRequestedPosition;
    public int currentIndex;
    public boolean isPrepared;
    public boolean hasEnded;

    public PeriodHolder(SessionTracker timelineHolder, String uid, int index, MediaPeriodKey eventTime) {
        this.timelineHolder = timelineHolder;
        this.periodId = uid;
        this.currentIndex = index;
        // -1 means no sequence number is known, and canReplaceWith then refuses any event that
        // carries a period.
        this.lastRequestedPosition = eventTime == null ? -1L : eventTime.windowSequenceNumber;
        // Only an ad period is kept as mediaPeriodId; a content period leaves it null.
        if (eventTime != null && eventTime.isAd()) {
            this.mediaPeriodId = eventTime;
        }
    }

    public final boolean canReplaceWith(PlaybackEvent eventWindow) {
        MediaPeriodKey newPeriodId = eventWindow.mediaPeriodId;
        MediaTimeline newWindow = eventWindow.timeline;
        int newPeriodIndex;
        // With no period in the event, only a change of window index counts as a replacement.
        if (newPeriodId == null) {
            if (this.currentIndex == eventWindow.windowIndex) {
                return false;
            }
        } else {
            if (this.lastRequestedPosition != -1) {
                // A higher sequence number always qualifies. At or below ours, the event must come
                // after our stored ad: a later period in the timeline, or within the same period a
                // later ad group, a later ad in the same group, or content whose next ad group is
                // absent or beyond ours. For example, with ours at group 1 ad 0, group 1 ad 1
                // qualifies and group 0 does not.
                if (newPeriodId.windowSequenceNumber <= this.lastRequestedPosition) {
                    MediaPeriodKey periodId = this.mediaPeriodId;
                    if (periodId == null) {
                        return false;
                    }
                    int periodIndex = periodId.adGroupIndex;

                    newPeriodIndex = newWindow.getIndexOfPeriod(newPeriodId.periodUid);
                    int currentPeriodIndex = newWindow.getIndexOfPeriod(periodId.periodUid);
                    if (newPeriodId.windowSequenceNumber < periodId.windowSequenceNumber || newPeriodIndex < currentPeriodIndex) {
                        return false;
                    }
                    if (newPeriodIndex <= currentPeriodIndex) {
                        if (newPeriodId.isAd()) {
                            int adGroupIndex = newPeriodId.adGroupIndex;
                            int adIndexInAdGroup = newPeriodId.adIndexInAdGroup;
                            if (adGroupIndex <= periodIndex) {
                                if (adGroupIndex != periodIndex || adIndexInAdGroup <= periodId.adIndexInAdGroup) {
                                    return false;
                                }
                            }
                        } else {
                            int nextAdGroupIndex = newPeriodId.nextAdGroupIndex;
                            if (nextAdGroupIndex != -1 && nextAdGroupIndex <= periodIndex) {
                                return false;
                            }
                        }
                    }
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public final boolean updatePosition(MediaTimeline oldTimeline, MediaTimeline newTimeline) {
        int newIndex = this.currentIndex;
        // If the old timeline still holds the window, the new index is found through its periods,
        // and it becomes -1 if none of them survive. Otherwise the stored index is kept unless the
        // new timeline has too few windows.
        if (newIndex < oldTimeline.getWindowCount()) {
            SessionTracker holder = this.timelineHolder;

            TimelineWindow window = holder.window;
            oldTimeline.getWindow(newIndex, window);
            // The window moves to wherever its first still-present period ended up
            int resolvedIndex = -1;
            for (int i = window.firstPeriodIndex; i <= window.lastPeriodIndex; i++) {
                int periodIndex = newTimeline.getIndexOfPeriod(oldTimeline.getUidOfPeriod(i));
                if (periodIndex != -1) {
                    resolvedIndex = newTimeline.getPeriod(periodIndex, holder.period, false).windowIndex;
                    break;
                }
            }
            newIndex = resolvedIndex;
        } else if (newIndex >= newTimeline.getWindowCount()) {
            newIndex = -1;
        }
        this.currentIndex = newIndex;
        if (newIndex == -1) {
            return false;
        }
        MediaPeriodKey eventTime = this.mediaPeriodId;
        if (eventTime == null) {
            return true;
        }
        // An ad session also needs its ad's period to remain in the new timeline.
        return newTimeline.getIndexOfPeriod(eventTime.periodUid) != -1;
    }
}
