/*
 * Holds constant int arrays of attribute resource ids from the app's R.attr, each grouping the
 * attributes used for one kind of styled element. Each id's position in its array is fixed by
 * these initializers, so reordering the entries changes the index every attribute sits at.
 */
package unnamed;

public abstract class StyleableAttrIds {
    public static final int[] themeAttrs = {com.melvario.metronome.R.attr.preserveIconSpacing, com.melvario.metronome.R.attr.subMenuArrow, com.melvario.metronome.R.attr.windowFixedHeightMajor, com.melvario.metronome.R.attr.windowFixedWidthMajor};
    public static final int[] panelAttrs = {com.melvario.metronome.R.attr.paddingBottomNoButtons, com.melvario.metronome.R.attr.paddingTopNoTitle};
    public static final int[] dividerAttrs = {com.melvario.metronome.R.attr.bootstrapOpacity};
    public static final int[] iconTintAttrs = {com.melvario.metronome.R.attr.iconTint};
    public static final int[] iconTintListAttrs = {com.melvario.metronome.R.attr.iconTint};
    public static final int[] buttonAttrs = {com.melvario.metronome.R.attr.fval1, com.melvario.metronome.R.attr.fval2, com.melvario.metronome.R.attr.horizontalLayout, com.melvario.metronome.R.attr.verticalLayout};
    public static final int[] sliderAttrs = {com.melvario.metronome.R.attr.thumbElevationSeek, com.melvario.metronome.R.attr.thumbRadiusSeek, com.melvario.metronome.R.attr.trackColorSeek};
}
