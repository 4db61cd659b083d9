package unnamed;

/**
 * Marks a stretch of cue text to drop (Media3's TTML delete span): the text of a cue is built
 * first, then every stretch under this span is removed before whitespace is normalised.
 */
public final class RemovedSpan {
}
