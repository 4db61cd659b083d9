// Stand-in for play-services-ads' copy of Media3's TTML region (an ad service, kept as a plain
// stand-in): the same fields as the app's copy.
package unnamed;

public final class CueRegion extends TreeRegion {
}
