// Stand-in for play-services-ads' copy of Media3's TTML delete span (an ad service, kept as a plain
// stand-in): marks cue text to drop.
package unnamed;

public final class RemovedTextSpan {
}
