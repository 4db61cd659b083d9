/*
 * Fits a word into a given width, using the paint's measureText to judge each candidate. The plain
 * word, with the hyphens removed, supplies the text that is measured and returned, and the
 * hyphenated form only marks where breaks are allowed.
 */
package unnamed;

import android.graphics.Paint;

/**
 * Fits a word into a width. The hyphenated form marks the allowed break points with '-'; when the
 * whole word is too wide it is broken at the last point whose part (with its hyphen) still fits,
 * and the rest goes on the next line.
 */
public final class HyphenatedTextLayout {
    public final Paint paint;
    public final String word;
    public final String hyphenated;

    public HyphenatedTextLayout(Paint paint, String word, String hyphenated) {
        this.paint = paint;
        this.word = word;
        this.hyphenated = hyphenated;
    }

    public final String fitToWidth(int width) {
        // A word that fits is returned unchanged, without looking at the break points.
        if (paint.measureText(word) <= width) {
            return word;
        }
        // plain must have the same letters as word; only hyphenated positions are used to cut it.
        String plain = hyphenated.replace("-", "");
        int best = -1;
        int plainIndex = 0;
        // plainIndex counts letters seen so far, so at each '-' it is the cut position in plain.
        // Later points overwrite best whenever their prefix fits, which leaves the last fitting
        // one.
        for (int i = 0; i < hyphenated.length(); i++) {
            if (hyphenated.charAt(i) == '-') {
                if (paint.measureText(plain.substring(0, plainIndex) + "-") <= width) {
                    best = plainIndex;
                }
            } else {
                plainIndex++;
            }
        }
        // No break point fits: the word stays whole and is clipped.
        if (best <= 0) {
            return word;
        }
        // For hyphenated "met-ro-nome" where "met-" fits but "metro-" does not, best = 3 and the
        // result is "met-\nronome".
        return plain.substring(0, best) + "-\n" + plain.substring(best);
    }
}
