/*
 * Ranks one track of a group against language, role-flag and label preferences. The constructor
 * derives every score once into final fields. finalScore marks the track as eligible (1) or not
 * (0). compareTo chains the scores so that the better candidate compares greater.
 */
package unnamed;

import com.google.common.collect.ComparisonChain;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Ordering;

public final class TrackCandidate extends SelectableTrack implements Comparable {
    public final boolean formatSupported;
    public final int matchIndex;
    public final int matchQuality;
    public final boolean isDefaultRole;
    public final boolean isForcedRole;
    public final int bitCountScore;
    public final boolean hasFlag0x440;
    public final int labelScore;
    public final int finalScore;

    public TrackCandidate(int trackIndex, FormatGroup trackGroup, int selectedPosition, SizeRange trackSelectionParams, int maxFormatCap, String preferredLabel) {
        super(trackIndex, trackGroup, selectedPosition);

        // Capability check with exceeding not allowed; finalScore repeats the check with the
        // parameters' allowExceedingCapabilities.
        this.formatSupported = TrackSelectorUtils.isSupported(maxFormatCap, false);
        int flags = this.format.selectionFlags;
        ImmutableList preferredLanguages = trackSelectionParams.preferredLanguages;
        // Bit 1 of selectionFlags sets isDefaultRole, and bit 2 sets isForcedRole.
        this.isDefaultRole = (flags & 1) != 0;
        this.isForcedRole = (flags & 2) != 0;

        // Without preferred languages, match against the empty language
        ImmutableList demoPrefer = preferredLanguages.isEmpty() ? ImmutableList.of("") : preferredLanguages;

        // Integer.MAX_VALUE means no preferred language matched; the reversed ordering in c ranks
        // it below every real index.
        int matchIdx = Integer.MAX_VALUE;
        int matchQ = 0;

        // Iterate to find the first matching language
        for (int i = 0; i < demoPrefer.size(); i++) {
            // The first language with a positive score wins, not the best score. For example, with
            // preferences fr then en, a score of 0 for fr and a positive score for en give
            // matchIndex 1.
            String lang = (String) demoPrefer.get(i);
            int score = TrackSelectorUtils.languageScore(this.format, lang, false);
            if (score > 0) {
                matchIdx = i;
                matchQ = score;
                break;
            }
        }
        this.matchIndex = matchIdx;
        this.matchQuality = matchQ;

        int colorTransfer = this.format.roleFlags;
        int maxColorTransfer = trackSelectionParams.preferredRoleFlags;
        // Counts role bits shared with the preferred flags. roleFlags 0b0110 with preferred 0b0010
        // gives 1. An exact non-zero match gives Integer.MAX_VALUE, which beats any partial
        // overlap, and roleFlags 0 gives 0.
        if (colorTransfer == 0 || colorTransfer != maxColorTransfer) {
            this.bitCountScore = Integer.bitCount(colorTransfer & maxColorTransfer);
        } else {
            this.bitCountScore = Integer.MAX_VALUE;
        }
        // Set when either bit 0x40 or bit 0x400 is present in roleFlags.
        this.hasFlag0x440 = (this.format.roleFlags & 0x440) != 0;

        // Determine if preferredLabel has no normalized form
        boolean isPreferredLabelUnd = TrackSelectorUtils.normalizeLanguage(preferredLabel) == null;
        // The third argument is true when preferredLabel has no normalized form.
        this.labelScore = TrackSelectorUtils.languageScore(this.format, preferredLabel, isPreferredLabelUnd);

        // Determine if hasBypassFlags is true
        boolean hasBypass = this.matchQuality > 0
                || (preferredLanguages.isEmpty() && this.bitCountScore > 0)
                || this.isDefaultRole
                || (this.isForcedRole && this.labelScore > 0);

        // A track is eligible (1) when it passes the capability check and any one of these holds:
        // a language match, role overlap when no languages are preferred, the default flag, or the
        // forced flag with a positive label score.
        this.finalScore = (TrackSelectorUtils.isSupported(maxFormatCap, trackSelectionParams.allowExceedingCapabilities) && hasBypass) ? 1 : 0;
    }

    @Override
    public final int getScore() {
        return this.finalScore;
    }

    @Override
    public final boolean isCompatibleWith(SelectableTrack other) {
        // Returns false for every other track, so no two candidates are grouped together.
        return false;
    }

    /**
     * The first non-zero comparison decides, in this order: supported format, earlier language
     * match, match quality, role overlap, default flag, forced flag, label score, and finally the
     * 0x440 flags when this track has no role overlap.
     */
    public final int c(TrackCandidate trackCandidate) {
        ComparisonChain chain = ComparisonChain.start().compareFalseFirst(this.formatSupported, trackCandidate.formatSupported);
        Ordering natural = Ordering.natural();
        Ordering reversed = Ordering.natural().reverse();
        // Compare matchIndex using reverse order
        chain = chain.compare(this.matchIndex, trackCandidate.matchIndex, reversed);
        // Compare matchQuality directly
        chain = chain.compare(this.matchQuality, trackCandidate.matchQuality);
        // Compare bitCountScore
        chain = chain.compare(this.bitCountScore, trackCandidate.bitCountScore);
        // Compare boolean fields
        chain = chain.compareFalseFirst(this.isDefaultRole, trackCandidate.isDefaultRole);
        // Compare isForcedRole based on matchQuality sign
        Ordering comparator;
        // With a language match the reversed order ranks a non-forced track higher; without one
        // the natural order ranks the forced track higher.
        if (this.matchQuality != 0) {
            comparator = reversed;
        } else {
            comparator = natural;
        }
        chain = chain.compare(this.isForcedRole, trackCandidate.isForcedRole, comparator);
        // Compare labelScore
        chain = chain.compare(this.labelScore, trackCandidate.labelScore);
        // If bitCountScore == 0, compare hasFlag0x440
        if (this.bitCountScore == 0) {
            // compareTrueFirst makes a track with either 0x440 bit compare lower.
            chain = chain.compareTrueFirst(this.hasFlag0x440, trackCandidate.hasFlag0x440);
        }
        return chain.result();
    }

    @Override
    public final int compareTo(Object other) {
        // Any argument that is not a TrackCandidate throws ClassCastException.
        return c((TrackCandidate) other);
    }
}
