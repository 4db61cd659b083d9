/*
 * Tree node of a parsed TTML document that answers time queries by walking its children
 * recursively. collectEventTimes gathers the times at which shown content changes. For a given
 * time, collectImages and collectTexts gather the active image references and per-region text.
 * Each output is keyed by region id, and a node with an empty regionId inherits its parent's
 * region. Text goes into CueDataBuilder objects that outputText creates lazily in the caller's
 * map.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * A node of a parsed TTML document (Media3's TTML node): an element (tag, timing, region, image,
 * children) or a text run. The document gives the cues active at a time: image divs as
 * (region, image id) pairs, text gathered per region (paragraphs end with a newline, br adds a
 * newline, metadata is skipped). An unset time is C.TIME_UNSET.
 */
public class CueTree {
    /**
     * Equals Long.MIN_VALUE + 1, matching C.TIME_UNSET.
     */
    private static final long TIME_UNSET = -9223372036854775807L;

    public String regionId = "";
    private String tag;
    private String text;
    private boolean isTextNode;
    private long startTimeUs = TIME_UNSET;
    private long endTimeUs = TIME_UNSET;
    private String imageId;
    private final List<CueTree> children = new ArrayList<>();

    /**
     * The interval is half-open and an unset bound is open. Example: start 1000, end 2000 is
     * active at 1000 and 1999 but not at 2000.
     */
    private boolean isActive(long timeUs) {
        return (startTimeUs == TIME_UNSET || startTimeUs <= timeUs) && (endTimeUs == TIME_UNSET || timeUs < endTimeUs);
    }

    /**
     * Times come only from paragraphs, everything inside them, and image divs, so plain structural
     * nodes add none. The TreeSet sorts them and drops duplicates.
     */
    public void collectEventTimes(TreeSet out, boolean descendsPNode) {
        boolean isPNode = "p".equals(tag);
        boolean isDivNode = "div".equals(tag);
        if (descendsPNode || isPNode || (isDivNode && imageId != null)) {
            if (startTimeUs != TIME_UNSET) {
                out.add(startTimeUs);
            }
            if (endTimeUs != TIME_UNSET) {
                out.add(endTimeUs);
            }
        }
        for (CueTree child : children) {
            child.collectEventTimes(out, descendsPNode || isPNode);
        }
    }

    /**
     * An active image div is reported and its subtree skipped. An inactive one, or any other node,
     * still passes the query down to its children.
     */
    public void collectImages(long timeUs, String inheritedRegion, List out) {
        String region = "".equals(regionId) ? inheritedRegion : regionId;
        if (isActive(timeUs) && "div".equals(tag) && imageId != null) {
            out.add(new Pair<>(region, imageId));
            return;
        }
        for (CueTree child : children) {
            child.collectImages(timeUs, region, out);
        }
    }

    /**
     * Metadata subtrees are skipped whole.
     */
    public void collectTexts(long timeUs, boolean descendsPNode, String inheritedRegion, Map outputs) {
        if ("metadata".equals(tag)) {
            return;
        }
        String region = "".equals(regionId) ? inheritedRegion : regionId;
        // Text runs and br elements inside a paragraph are appended without a time check; the
        // active test on their enclosing elements decides whether they appear. An inactive element
        // prunes its whole subtree.
        if (isTextNode && descendsPNode) {
            outputText(outputs, region).append(text);
        } else if ("br".equals(tag) && descendsPNode) {
            outputText(outputs, region).append('\n');
        } else if (isActive(timeUs)) {
            boolean isPNode = "p".equals(tag);
            for (CueTree child : children) {
                child.collectTexts(timeUs, descendsPNode || isPNode, region, outputs);
            }
            // Trailing spaces are only skipped over, not removed. Example: "ab  " becomes "ab
            // \n", an already newline-ended text stays as it is, and an empty or all-space text
            // gets nothing.
            if (isPNode) {
                // End the paragraph: a newline after the last non-space character
                SpannableStringBuilder builder = outputText(outputs, region);
                int last = builder.length() - 1;
                while (last >= 0 && builder.charAt(last) == ' ') {
                    last--;
                }
                if (last >= 0 && builder.charAt(last) != '\n') {
                    builder.append('\n');
                }
            }
        }
    }

    /** Style spans need the parsed TTML styles; this copy keeps the text plain and only walks the active nodes. */
    public void applyStyles(long timeUs, Map styles, Map regions, String inheritedRegion, Map outputs) {
        if (!isActive(timeUs)) {
            return;
        }
        String region = "".equals(regionId) ? inheritedRegion : regionId;
        for (CueTree child : children) {
            child.applyStyles(timeUs, styles, regions, region, outputs);
        }
    }

    /** The text being built for a region, a new output when the region has none yet. */
    protected SpannableStringBuilder outputText(Map outputs, String region) {
        CueDataBuilder builder = (CueDataBuilder) outputs.get(region);
        if (builder == null) {
            builder = new CueDataBuilder();
            builder.text = new SpannableStringBuilder();
            outputs.put(region, builder);
        }
        return (SpannableStringBuilder) builder.text;
    }

    protected CharSequence textOf(Object output) {
        return ((CueDataBuilder) output).text;
    }
}
