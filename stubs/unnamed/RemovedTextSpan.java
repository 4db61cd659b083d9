// Stand-in for play-services-ads' copy of Media3's TTML delete span (not served): marks cue text to drop.
package unnamed;

public final class RemovedTextSpan {
}
