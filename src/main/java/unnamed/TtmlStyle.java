/*
 * Holds the styling attributes of one TTML element and merges inheritance in place: chain copies
 * each attribute this style has not set from an ancestor and returns this same style. Set values
 * are never overwritten, so chaining the nearest ancestor first lets it win over more distant
 * ones. Most int attributes use -1 as unset. Colours need a separate has flag because every int is
 * a valid colour. id is never inherited.
 */
package unnamed;

import android.text.Layout;

/**
 * Style of a TTML subtitle element (copy of Media3's package-private TtmlStyle). chain fills in
 * every attribute this style leaves unset from the given ancestor style.
 */
public final class TtmlStyle {
    public static final int UNSPECIFIED = -1;
    /**
     * Shear uses its own sentinel, so a shear of -1 counts as a set value.
     */
    public static final float UNSPECIFIED_SHEAR = Float.MAX_VALUE;

    public String fontFamily;
    public int fontColor;
    public boolean hasFontColor;
    public int backgroundColor;
    public boolean hasBackgroundColor;
    public int linethrough = UNSPECIFIED;
    public int underline = UNSPECIFIED;
    public int bold = UNSPECIFIED;
    public int italic = UNSPECIFIED;
    public int fontSizeUnit = UNSPECIFIED;
    public float fontSize;
    public String id;
    public int rubyType = UNSPECIFIED;
    public int rubyPosition = UNSPECIFIED;
    public Layout.Alignment textAlign;
    public Layout.Alignment multiRowAlign;
    public int textCombine = UNSPECIFIED;
    public Object textEmphasis;
    public float shearPercentage = UNSPECIFIED_SHEAR;

    /** Chains the ancestor's attributes, background colour and ruby type included. */
    public TtmlStyle chain(TtmlStyle ancestor) {
        // A null ancestor leaves the style unchanged.
        if (ancestor != null) {
            if (!hasFontColor && ancestor.hasFontColor) {
                fontColor = ancestor.fontColor;
                hasFontColor = true;
            }
            if (bold == UNSPECIFIED) {
                bold = ancestor.bold;
            }
            if (italic == UNSPECIFIED) {
                italic = ancestor.italic;
            }
            if (fontFamily == null && ancestor.fontFamily != null) {
                fontFamily = ancestor.fontFamily;
            }
            if (linethrough == UNSPECIFIED) {
                linethrough = ancestor.linethrough;
            }
            if (underline == UNSPECIFIED) {
                underline = ancestor.underline;
            }
            if (rubyPosition == UNSPECIFIED) {
                rubyPosition = ancestor.rubyPosition;
            }
            if (textAlign == null && ancestor.textAlign != null) {
                textAlign = ancestor.textAlign;
            }
            if (multiRowAlign == null && ancestor.multiRowAlign != null) {
                multiRowAlign = ancestor.multiRowAlign;
            }
            if (textCombine == UNSPECIFIED) {
                textCombine = ancestor.textCombine;
            }
            // Unit and size move together, so a style that has a unit keeps its own size even when
            // the ancestor's size differs.
            if (fontSizeUnit == UNSPECIFIED) {
                fontSizeUnit = ancestor.fontSizeUnit;
                fontSize = ancestor.fontSize;
            }
            if (textEmphasis == null) {
                textEmphasis = ancestor.textEmphasis;
            }
            if (shearPercentage == UNSPECIFIED_SHEAR) {
                shearPercentage = ancestor.shearPercentage;
            }
            // Example: a child without a background under a parent with one gains the parent's
            // colour and the has flag, so a later, more distant ancestor cannot replace it.
            if (!hasBackgroundColor && ancestor.hasBackgroundColor) {
                backgroundColor = ancestor.backgroundColor;
                hasBackgroundColor = true;
            }
            if (rubyType == UNSPECIFIED && ancestor.rubyType != UNSPECIFIED) {
                rubyType = ancestor.rubyType;
            }
        }
        return this;
    }
}
